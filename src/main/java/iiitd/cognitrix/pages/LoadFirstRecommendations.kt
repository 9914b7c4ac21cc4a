/*
 * Requests the first page of recommendations for a video by calling the view model with
 * initialLoading set to true.
 */
package iiitd.cognitrix.pages

import android.content.Context
import android.util.Log
import iiitd.cognitrix.api.Dataload.CourseViewModel

internal fun loadFirstRecommendations(
    viewModel: CourseViewModel,
    videoId: String,
    context: Context,

    ) {
    Log.d("Fetchingdat", "first time")
    viewModel.loadRecommendations(videoId, context, initialLoading = true)
}
