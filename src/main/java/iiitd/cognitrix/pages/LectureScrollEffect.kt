/*
 * Animates the lecture list to the current lecture's position, skipping any negative index.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun lectureScrollEffect(currentLectureIndex: Int, listState: LazyListState) {
    if (currentLectureIndex >= 0) {
        listState.animateScrollToItem(currentLectureIndex)
    }
}
