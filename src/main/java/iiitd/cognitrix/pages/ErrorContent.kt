/*
 * Shows the current string in leaderboardError as error-colored text padded by 16 dp. Reading
 * value during composition makes the text recompose whenever the state changes.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ErrorContent(leaderboardError: State<String>) {
    Text(
        leaderboardError.value,
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.error
    )
}
