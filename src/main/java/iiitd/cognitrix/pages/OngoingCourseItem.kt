/*
 * Draws one ongoing course card for the row at index and opens CourseActivity for that course when
 * tapped. It passes false where the available list passes true, and it supplies only one action.
 */
package iiitd.cognitrix.pages

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import iiitd.cognitrix.api.Dataload.Course

@Composable
fun LazyItemScope.OngoingCourseItem(
    index: Int,
    courses: State<List<Course>?>,
    home: Home,
    context: Context
) {
    courses.value?.get(index)?.let {
        home.EnhancedCourseCard(
            it.title, it.creator.fullName, it.numEnrolledStudents, it.progress?.toFloat(), false,
            {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context; the
                // course id travels under the extra key "courseId".
                val intent = Intent(context, CourseActivity::class.java).apply {
                    putExtra("courseId", it._id)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        )
    }
}
