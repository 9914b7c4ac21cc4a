/*
 * Renders the "Available Courses" section header through Home inside a lazy list item.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.AvailableHeaderItem(home: Home) {
    home.SectionHeader("Available Courses", "Discover new learning opportunities")
}
