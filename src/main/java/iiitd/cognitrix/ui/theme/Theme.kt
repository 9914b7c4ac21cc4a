/*
 * Wraps content in MaterialTheme with its default colours, typography and shapes.
 */
package iiitd.cognitrix.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun CognitrixTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
