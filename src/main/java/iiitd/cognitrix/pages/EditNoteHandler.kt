/*
 * Loads a note into the edit form: it stores the note being edited, copies its title and contents
 * into the editable text states, then opens the form.
 */
package iiitd.cognitrix.pages

import androidx.compose.runtime.MutableState
import iiitd.cognitrix.api.Api_data.Note

// Edit note handler
internal class EditNoteHandler(
    private val editingNote: MutableState<Note?>,
    private val title: MutableState<String>,
    private val contents: MutableState<String>,
    private val showEditNoteForm: MutableState<Boolean>
) : Function1<Note, Unit> {
    override fun invoke(noteToEdit: Note) {
        editingNote.value = noteToEdit
        title.value = noteToEdit.title
        contents.value = noteToEdit.contents
        showEditNoteForm.value = true
    }
}
