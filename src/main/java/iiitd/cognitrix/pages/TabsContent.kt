/*
 * Emits one Tab per title, each a third of the screen width; taps animate the pager to that tab's
 * page, and selection follows the pager's current page.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabsContent(
    private val tabs: List<String>,
    private val pagerState: PagerState,
    private val screenWidth: Float,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    coroutineScope.launch {
                        tabScrollToPage(pagerState, index)
                    }
                },
                modifier = Modifier.width((screenWidth / 3).dp),
                content = {
                    with(TabLabel(pagerState, index, tab)) { invoke() }
                }
            )
        }
    }
}
