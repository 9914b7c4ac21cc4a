/*
 * Renders the notes area for one video from state holders that the caller creates and passes in.
 * While loading it shows a spinner. When there are no notes and no form is open it shows an empty
 * placeholder; otherwise it shows a count header and one card per note. Card and form callbacks
 * only write into the shared holders (editing note, title, contents, dialog flags), and the caller
 * reacts to those flags. The add and edit forms animate in below the list and send saves to the
 * CourseViewModel with the same context and video id.
 */
package iiitd.cognitrix.pages

import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import iiitd.cognitrix.api.Api_data.Note
import iiitd.cognitrix.api.Dataload.CourseViewModel

/**
 * Holds no state of its own: every field refers to a holder owned by the caller, so writes made
 * here are seen wherever those holders are read.
 */
internal class NotesScreenBody(
    private val showAddNoteForm: MutableState<Boolean>,
    private val notes: State<List<Note>>,
    private val title: MutableState<String>,
    private val contents: MutableState<String>,
    private val showEditNoteForm: MutableState<Boolean>,
    private val isLoading: State<Boolean>,
    private val editingNote: MutableState<Note?>,
    private val noteToDelete: MutableState<Note?>,
    private val showDeleteDialog: MutableState<Boolean>,
    private val statusNote: MutableState<Note?>,
    private val showStatusDialog: MutableState<Boolean>,
    private val viewModel: CourseViewModel,
    private val context: Context,
    private val videoId: String,
    private val noteError: State<String?>,
    private val isEditOperation: MutableState<Boolean>
) {
    /**
     * Declared as an operator so an instance is called like a composable function, with the
     * caller's padding applied to the root column.
     */
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues)
        ) {
            // Loading wins over an empty list in the first slot, but the forms below are still
            // drawn if their flags are set.
            if (isLoading.value) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator()
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "Loading notes...",
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            } else if (notes.value.isEmpty() && !showAddNoteForm.value && !showEditNoteForm.value) {
                // Reached only when the list is empty and neither form is visible. Tapping the
                // placeholder opens the add form, so the next recomposition takes the list branch
                // and shows "0 notes" above the form.
                EmptyNotesPlaceholder { showAddNoteForm.value = true }
            } else {
                // The weight gives the list the height left in the column, so any open form stays
                // on screen below it.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    item {
                        // Uses the singular only for exactly one note: 1 gives "1 note", while 0
                        // and 3 give "0 notes" and "3 notes".
                        Text(
                            text = "${notes.value.size} ${if (notes.value.size == 1) "note" else "notes"}",
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    val noteList = notes.value
                    // Edit sets the editing note and fills the shared title and contents before
                    // raising its flag, so the edit form opens prefilled. Delete and status only
                    // record the note and raise their dialog flag for the caller to handle.
                    items(noteList) { note ->
                        NoteCard(
                            note = note,
                            onEdit = {
                                editingNote.value = note
                                title.value = note.title
                                contents.value = note.contents
                                showEditNoteForm.value = true
                            },
                            onDelete = {
                                noteToDelete.value = note
                                showDeleteDialog.value = true
                            },
                            onStatusClick = {
                                statusNote.value = note
                                showStatusDialog.value = true
                            }
                        )
                    }
                    // A trailing 88 dp blank item lets the last card scroll up past the bottom
                    // edge.
                    item { Box(modifier = Modifier.height(88.dp)) }
                }
            }
            AnimatedVisibility(
                visible = showAddNoteForm.value,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                // Both forms bind the same title and contents holders. Dismissing the add form
                // only lowers its flag, so typed text is kept for the next time either form opens.
                NoteForm(
                    title = title.value,
                    noteContent = contents.value,
                    onTitleChange = { title.value = it },
                    onNoteChange = { contents.value = it },
                    onSaveNote = { title, content, id ->
                        viewModel.saveNote(context, videoId, title, content, id)
                    },
                    onDismiss = {
                        showAddNoteForm.value = false
                    },
                    errorMessage = noteError.value
                )
            }

            // Edit Note Form Dialog
            AnimatedVisibility(
                visible = showEditNoteForm.value,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                NoteForm(
                    title = title.value,
                    noteContent = contents.value,
                    onTitleChange = { title.value = it },
                    onNoteChange = { contents.value = it },
                    onSaveNote = { newTitle, newContent, _ ->
                        if (editingNote.value != null) {
                            // Skipped when no note is being edited, which keeps the non-null
                            // assertion on the id from throwing. The form's third argument is
                            // ignored because the id comes from the editing note, and no flag is
                            // lowered on save.
                            viewModel.updateNote(
                                context = context,
                                videoId = videoId,
                                noteId = editingNote.value!!._id,
                                title = newTitle,
                                content = newContent
                            )
                        }
                    },
                    onDismiss = {
                        // Reset editing state when dismissed
                        showEditNoteForm.value = false
                        editingNote.value = null
                        title.value = ""
                        contents.value = ""
                    },
                    isEditMode = isEditOperation.value,
                    existingTitle = editingNote.value?.title,
                    existingContent = editingNote.value?.contents,
                    errorMessage = noteError.value
                )
            }
        }
    }

}
