/*
 * Animates the pager to a page, suspending until the scroll ends.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.pager.PagerState

internal suspend fun tabScrollToPage(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
