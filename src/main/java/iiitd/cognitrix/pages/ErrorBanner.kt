/*
 * Wraps ErrorContent in a full-width card tinted with the theme's error container color, with 8 dp
 * of space above and below. The AnimatedVisibilityScope receiver means it can only be called from
 * inside AnimatedVisibility content.
 */
package iiitd.cognitrix.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedVisibilityScope.ErrorBanner(leaderboardError: State<String>) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.errorContainer
        )
    ) {
        // Card's content lambda is a ColumnScope, which ErrorContent needs as its receiver.
        ErrorContent(leaderboardError)
    }
}
