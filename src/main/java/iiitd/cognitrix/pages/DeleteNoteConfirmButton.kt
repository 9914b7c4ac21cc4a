/*
 * Confirms the delete-note dialog: it passes the selected note's id and the video id to the view
 * model, then closes the dialog and clears the selection.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import iiitd.cognitrix.api.Api_data.Note
import iiitd.cognitrix.api.Dataload.CourseViewModel

// Text button for confirming note deletion
internal class DeleteNoteConfirmButton(
    private val noteToDelete: MutableState<Note?>,
    private val viewModel: CourseViewModel,
    private val context: Context,
    private val videoId: String,
    private val isDeleteOperation: MutableState<Boolean>,
    private val showDeleteDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The selection is read once into a local so the null check smart-casts it; a null
        // selection still closes the dialog and clears state, with no delete call.
        TextButton(
            onClick = {
                // Delete the note using the viewModel
                val currentNoteToDelete = noteToDelete.value
                if (currentNoteToDelete != null) {
                    // This button only sets the flag, never clears it.
                    isDeleteOperation.value = true
                    // Only the note's _id and the videoId reach the view model.
                    viewModel.deleteNote(
                        context = context,
                        noteId = currentNoteToDelete._id,
                        videoId = videoId
                    )
                }
                showDeleteDialog.value = false
                noteToDelete.value = null
            },
            colors = ButtonDefaults.textButtonColors(
                containerColor = MaterialTheme.colorScheme.tertiary.copy(
                    alpha = 0.2f
                )
            )
        ) { Text("Delete") }
    }

}
