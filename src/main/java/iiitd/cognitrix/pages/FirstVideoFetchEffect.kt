/*
 * Picks which video to open once course details have loaded, and asks the view model to fetch that
 * video's details.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.runtime.State
import iiitd.cognitrix.api.Dataload.CourseDetailsResponse
import iiitd.cognitrix.api.Dataload.CourseViewModel
import iiitd.cognitrix.api.Dataload.Resource

internal suspend fun firstVideoFetchEffect(
    courseData: State<Resource<CourseDetailsResponse>>,
    viewModel: CourseViewModel,
    context: Context
) {
    val data = courseData.value
    // Any resource state other than success does nothing, so no video is requested.
    if (data is Resource.Success) {
        val response = data.data
        // First unwatched video across all sections, otherwise the very first video
        val videoToLoad = response?.videos
            ?.takeIf { it.isNotEmpty() }
            ?.values
            ?.flatten()
            ?.let { allVideos ->
                allVideos.firstOrNull { !it.watched } ?: allVideos.firstOrNull()
            }
        // The choice is null when there are no videos or every section is empty, so nothing is
        // fetched.
        if (videoToLoad != null) {
            viewModel.fetchVideoDetails(context, videoToLoad.id)
        }
    }
}
