/*
 * Draws one available course card for the row at index, using the course's title, creator name,
 * enrolment count and progress. Its second action enrolls the user through courseViewModel and
 * reports the outcome in a toast.
 */
package iiitd.cognitrix.pages

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import iiitd.cognitrix.api.Dataload.Course
import iiitd.cognitrix.api.Dataload.CourseViewModel

@Composable
fun LazyItemScope.AvailableCourseItem(
    index: Int,
    remainingCourses: State<List<Course>?>,
    home: Home,
    courseViewModel: CourseViewModel,
    context: Context
) {
    // Nothing is drawn while the list is still null; a non-null list must have an element at
    // index, or get throws.
    remainingCourses.value?.get(index)?.let {
        home.EnhancedCourseCard(
            it.title, it.creator.fullName, it.numEnrolledStudents, it.progress?.toFloat(), true, {},
            {
                // The success callback refetches both lists before the toast; the failure callback
                // only shows the error text.
                courseViewModel.enrollInCourse(context, it._id, {
                    // Refresh both lists so the course moves from available to ongoing
                    courseViewModel.fetchOngoingCourses(context)
                    courseViewModel.fetchRemainingCourses(context)
                    Toast.makeText(context, "Successfully enrolled in ${it.title}", Toast.LENGTH_SHORT).show()
                }, { error -> Toast.makeText(context, "Enrollment failed: $error", Toast.LENGTH_SHORT).show() })
            }
        )
    }
}
