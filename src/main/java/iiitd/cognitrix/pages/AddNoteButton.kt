/*
 * Shows a floating add button that sets the caller-owned add-form flag, and hides it while the add
 * or edit form flag is set.
 */
package iiitd.cognitrix.pages

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Floating action button for adding a new note
internal class AddNoteButton(
    private val showAddNoteForm: MutableState<Boolean>,
    private val showEditNoteForm: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Both flags must be false to render; once either form opens, the button vanishes until
        // that flag returns to false.
        if (!showAddNoteForm.value && !showEditNoteForm.value) {
            FloatingActionButton(
                onClick = { showAddNoteForm.value = true },
                containerColor = MaterialTheme.colorScheme.primaryContainer
            ) { Icon(Icons.Default.Add, contentDescription = "Add Note") }
        }
    }
}
