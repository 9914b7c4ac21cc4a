/*
 * Builds the home screen's top app bar. The title follows the pager's current page, and the
 * actions receive the popup flag and context. Surface colours are used for the bar and onSurface
 * colours for the title.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class HomeTopAppBarContent(
    private val pagerState: PagerState,
    private val isPopupVisible: MutableState<Boolean>,
    private val context: Context,
) {
    /**
     * TopAppBar is marked experimental in Material3, so using it requires this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = { HomeTopAppBarTitle(pagerState = pagerState)() },
            actions = { HomeTopAppBarActions(isPopupVisible = isPopupVisible, context = context)(this) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface,
                titleContentColor = MaterialTheme.colorScheme.onSurface,
            ),
        )
    }
}
