/*
 * Shows Home's empty-state message as a single lazy list item.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.EmptyStateItem(home: Home) {
    home.EmptyStateMessage()
}
