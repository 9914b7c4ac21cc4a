/*
 * Renders the "Ongoing Courses" section header through Home inside a lazy list item.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.OngoingHeaderItem(home: Home) {
    home.SectionHeader("Ongoing Courses", "Continue your learning journey")
}
