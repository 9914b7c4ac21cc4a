/*
 * Chooses the screen for one pager page by its index. Index 0 shows the home screen, 1 the
 * leaderboard and 2 the profile. Every screen gets the shared course view model, and all but the
 * profile get the navigation controller.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import iiitd.cognitrix.api.Api_data.LoginViewModel
import iiitd.cognitrix.api.Dataload.CourseViewModel

internal class HomePagerContent(
    private val home: Home,
    private val courseViewModel: CourseViewModel,
    private val navController: NavHostController,
    private val context: Context,
    private val loginViewModel: LoginViewModel,
) {
    @Composable
    operator fun invoke(
        horizontalPager: PagerScope,
        index: Int,
    ) {
        // Any index other than 0, 1 or 2 draws nothing. A pager with more than three pages would
        // show blank pages.
        when (index) {
            0 -> {
                home.HomeScreen(Modifier.padding().fillMaxSize(), courseViewModel, navController, context)
            }

            1 -> {
                // A new Leaderboard object is built on each call, so only the view models passed
                // in carry state across recompositions.
                Leaderboard().LeaderboardScreen(Modifier.padding().fillMaxSize(), courseViewModel, loginViewModel, navController, context)
            }

            2 -> {
                Profile().ProfileScreen(Modifier.padding().fillMaxSize(), context, loginViewModel, courseViewModel)
            }

            else -> {}
        }
    }
}
