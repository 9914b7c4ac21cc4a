/*
 * Suspending helper that asks the view model to load ratings for the given video's id.
 */
package iiitd.cognitrix.pages

import android.content.Context
import iiitd.cognitrix.api.Dataload.CourseViewModel
import iiitd.cognitrix.api.Dataload.VideoDetail

internal suspend fun ratingsFetchEffect(
    viewModel: CourseViewModel,
    context: Context,
    data: VideoDetail
) {
    viewModel.fetchRatings(context, data.id)
}
