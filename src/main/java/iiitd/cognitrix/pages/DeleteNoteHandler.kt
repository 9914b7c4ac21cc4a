/*
 * Records a note as the deletion target and opens the confirmation dialog; the confirm button
 * later reads and clears that target.
 */
package iiitd.cognitrix.pages

import androidx.compose.runtime.MutableState
import iiitd.cognitrix.api.Api_data.Note

// Delete note handler
internal class DeleteNoteHandler(
    private val noteToDelete: MutableState<Note?>,
    private val showDeleteDialog: MutableState<Boolean>
) : Function1<Note, Unit> {
    override fun invoke(note: Note) {
        noteToDelete.value = note
        showDeleteDialog.value = true
    }
}
