/*
 * Draws the three bottom navigation entries of the home screen in one full-width row, spaced
 * evenly. Each entry is drawn by Home.NavigationBox and shares the same pager state and coroutine
 * scope that the pager and top bar read.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import iiitd.cognitrix.R
import kotlinx.coroutines.CoroutineScope

internal class HomeBottomBarContent(
    private val home: Home,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
) {
    @Composable
    operator fun invoke(
        bottomAppBar: RowScope,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceEvenly,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The indices 0, 1 and 2 must match the page indices that HomePagerContent and
            // HomeTopAppBarTitle switch on, or an entry would point at the wrong page or title.
            home.NavigationBox(pagerState, coroutineScope, 0, R.drawable.home_filled, R.drawable.home_outline, "Home")
            home.NavigationBox(pagerState, coroutineScope, 1, R.drawable.leaderboard_filled, R.drawable.leaderboard_outline, "Rank")
            home.NavigationBox(pagerState, coroutineScope, 2, R.drawable.profile_filled, R.drawable.profile_outline, "Profile")
        }
    }
}
