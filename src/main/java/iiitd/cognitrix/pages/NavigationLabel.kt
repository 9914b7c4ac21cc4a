/*
 * Draws a navigation label as small title text in the onSurface color, padded 4dp at the start and
 * 6dp at the end. As an AnimatedVisibilityScope extension, it can only be called inside
 * AnimatedVisibility content.
 */
package iiitd.cognitrix.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedVisibilityScope.NavigationLabel(label: String) {
    Text(
        text = label,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurface,
        modifier = Modifier.padding(start = 4.dp, end = 6.dp)
    )
}
