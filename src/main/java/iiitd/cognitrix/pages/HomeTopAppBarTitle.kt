/*
 * Shows the top bar heading for whichever pager page is current. Because it reads
 * pagerState.currentPage during composition, it recomposes when the page changes.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class HomeTopAppBarTitle(
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke() {
        Text(
            // Title follows the page currently shown in the pager
            text = when (pagerState.currentPage) {
                // The indices mirror HomePagerContent. For example, page 1 shows "Leaderboard",
                // and any page above 2 falls back to the home title.
                0 -> "My learnings"
                1 -> "Leaderboard"
                2 -> "My Profile"
                else -> "My learnings"
            },
            modifier = Modifier.padding(start = 2.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineMedium,
        )
    }
}
