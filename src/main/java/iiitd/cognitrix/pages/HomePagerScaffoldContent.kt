/*
 * Fills the scaffold body with a horizontal pager driven by the shared PagerState. For each page
 * it builds a HomePagerContent from the same dependencies and hands it the page index, so the
 * pager state decides both how many pages exist and which one is shown.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import iiitd.cognitrix.api.Api_data.LoginViewModel
import iiitd.cognitrix.api.Dataload.CourseViewModel

internal class HomePagerScaffoldContent(
    private val pagerState: PagerState,
    private val home: Home,
    private val courseViewModel: CourseViewModel,
    private val navController: NavHostController,
    private val context: Context,
    private val loginViewModel: LoginViewModel,
) {
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(paddingValues),
        ) { page ->
            HomePagerContent(home, courseViewModel, navController, context, loginViewModel)(this, page)
        }
    }
}
