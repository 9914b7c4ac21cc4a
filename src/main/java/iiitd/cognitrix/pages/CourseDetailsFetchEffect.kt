/*
 * Suspending helper that asks the view model to load one course's details by id.
 */
package iiitd.cognitrix.pages

import android.content.Context
import iiitd.cognitrix.api.Dataload.CourseViewModel

internal suspend fun courseDetailsFetchEffect(
    viewModel: CourseViewModel,
    context: Context,
    courseId: String
) {
    viewModel.fetchCourseDetails(context, courseId)
}
