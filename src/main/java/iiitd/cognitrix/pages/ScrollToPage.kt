/*
 * Suspends until the pager finishes animating to pageIndex, so callers must launch it from a
 * coroutine.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPage(pagerState: PagerState, pageIndex: Int) {
    pagerState.animateScrollToPage(pageIndex)
}
