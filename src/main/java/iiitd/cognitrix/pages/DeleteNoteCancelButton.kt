/*
 * Renders the cancel action of the delete-note dialog, which closes the dialog by clearing the
 * shared dialog flag and changes no note state.
 */
package iiitd.cognitrix.pages

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Text button for canceling note deletion
internal class DeleteNoteCancelButton(
    private val showDeleteDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The tinted background uses the theme's tertiary color at 20% opacity, matching the
        // confirm button.
        TextButton(
            onClick = { showDeleteDialog.value = false },
            colors = ButtonDefaults.textButtonColors(
                containerColor = MaterialTheme.colorScheme.tertiary.copy(
                    alpha = 0.2f
                )
            )
        ) { Text("Cancel") }
    }
}
