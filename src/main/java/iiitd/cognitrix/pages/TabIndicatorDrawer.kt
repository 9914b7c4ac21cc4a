/*
 * Draws the tab row's underline under the tab for the pager's current page.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TabIndicatorDrawer(private val pagerState: PagerState) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // currentPage indexes tabPositions directly, so there must be a tab for every page;
        // reading it here redraws the indicator as the page changes.
        TabRowDefaults.SecondaryIndicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
