/*
 * Records a note as the status target and opens the status dialog by setting two caller-owned
 * states.
 */
package iiitd.cognitrix.pages

import androidx.compose.runtime.MutableState
import iiitd.cognitrix.api.Api_data.Note

// Status handler
internal class StatusNoteHandler(
    private val statusNote: MutableState<Note?>,
    private val showStatusDialog: MutableState<Boolean>
) : Function1<Note, Unit> {
    override fun invoke(note: Note) {
        statusNote.value = note
        showStatusDialog.value = true
    }
}
