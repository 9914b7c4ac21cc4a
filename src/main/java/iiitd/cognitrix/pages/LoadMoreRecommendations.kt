/*
 * Requests the next page of recommendations for a video, but only while the caller's
 * shouldLoadMore state is true and no recommendation load is running.
 */
package iiitd.cognitrix.pages

import android.content.Context
import android.util.Log
import androidx.compose.runtime.State
import iiitd.cognitrix.api.Dataload.CourseViewModel

internal fun loadMoreRecommendations(
    shouldLoadMore: State<Boolean>,
    viewModel: CourseViewModel,
    videoId: String,
    context: Context,
    recommendationIsLoading: State<Boolean>,
) {
    Log.d("Fetchingdat", "pagination time")

    // Pagination loading (not initial)
    if (shouldLoadMore.value && !recommendationIsLoading.value) {
        viewModel.loadRecommendations(videoId, context, initialLoading = false)
    }
}
