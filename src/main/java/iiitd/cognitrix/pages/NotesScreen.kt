/*
 * Shows and edits a student's notes for one video. NotesScreen owns every dialog flag, the title
 * and contents text shared by both forms, and the notes picked for editing, deleting or status. It
 * passes these as State objects to the body, the add button and the delete buttons, which change
 * them in place. Notes, loading, error and added-note values come from CourseViewModel as
 * LiveData. Notes are fetched whenever videoId changes, and a change in the added value runs
 * NotesScreenNoteAddedEffect. NoteCard, NoteForm and EmptyNotesPlaceholder hold no state of their
 * own and only report taps and typing through callbacks.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import iiitd.cognitrix.api.Api_data.Note
import iiitd.cognitrix.api.Dataload.CourseViewModel

/**
 * The "My Notes" tab: the student's notes on one video. The body, the add button and the delete
 * dialog's buttons are classes of their own; this holds their state and the two dialogs.
 */
@Composable
fun NotesScreen(videoId: String, viewModel: CourseViewModel, context: Context) {
    // There are separate flags for the add form, the edit form, the delete dialog and the status
    // dialog, and the add button receives both form flags.
    val showAddNoteForm = remember { mutableStateOf(false) }
    val showEditNoteForm = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showStatusDialog = remember { mutableStateOf(false) }
    // isEditOperation mirrors showEditNoteForm through the effect below, and isDeleteOperation
    // goes only to the delete confirm button.
    val isEditOperation = remember { mutableStateOf(false) }
    val isDeleteOperation = remember { mutableStateOf(false) }
    // Holds the text of whichever form is open; add and edit share these two states.
    val title = remember { mutableStateOf("") }
    val contents = remember { mutableStateOf("") }
    // These hold the note being edited, the one to delete and the one whose status is shown, each
    // null when none is chosen.
    val editingNote = remember { mutableStateOf<Note?>(null) }
    val noteToDelete = remember { mutableStateOf<Note?>(null) }
    val statusNote = remember { mutableStateOf<Note?>(null) }

    // The defaults make notes empty and loading false before the ViewModel emits; error and added
    // have no default and start as null.
    val notes = viewModel.notes.observeAsState(emptyList())
    val isLoading = viewModel.notesLoading.observeAsState(false)
    val noteError = viewModel.noteError.observeAsState()
    val noteAdded = viewModel.noteAdded.observeAsState()

    // Keyed on videoId, so opening another video refetches, while recomposition alone does not.
    LaunchedEffect(videoId) { viewModel.fetchNotes(context, videoId) }
    // Restarts each time the noteAdded value changes; emitting an equal value again leaves the
    // State unchanged and does not restart it.
    LaunchedEffect(
        noteAdded.value,
        block = NotesScreenNoteAddedEffect(
            viewModel, context, videoId, noteAdded, showAddNoteForm, showEditNoteForm, editingNote
        )
    )
    // The edit form is in edit mode while it is open
    LaunchedEffect(showEditNoteForm.value) { isEditOperation.value = showEditNoteForm.value }

    // The body is invoked with the Scaffold's inner padding.
    Scaffold(
        floatingActionButton = { AddNoteButton(showAddNoteForm, showEditNoteForm)() },
        content = {
            NotesScreenBody(
                showAddNoteForm, notes, title, contents, showEditNoteForm, isLoading, editingNote,
                noteToDelete, showDeleteDialog, statusNote, showStatusDialog, viewModel, context,
                videoId, noteError, isEditOperation
            )(it)
        }
    )

    // The dialog's own dismiss only closes it; deleting is left to the confirm button, which reads
    // noteToDelete.
    if (showDeleteDialog.value) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            title = { Text("Delete note") },
            text = { Text("Are you sure you want to delete this note?") },
            confirmButton = {
                DeleteNoteConfirmButton(noteToDelete, viewModel, context, videoId, isDeleteOperation, showDeleteDialog)()
            },
            dismissButton = { DeleteNoteCancelButton(showDeleteDialog)() }
        )
    }

    // The status text reads statusNote when the dialog draws, so that note must be set before the
    // flag is raised.
    if (showStatusDialog.value) {
        AlertDialog(
            onDismissRequest = { showStatusDialog.value = false },
            title = { Text("Note status") },
            text = { Text("Status: ${statusNote.value?.status}") },
            confirmButton = {
                TextButton(onClick = { showStatusDialog.value = false }) { Text("OK") }
            }
        )
    }
}

@Composable
fun NoteCard(note: Note, onEdit: () -> Unit, onDelete: () -> Unit, onStatusClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title's weight pushes the three icon buttons to the right end of the row.
                Text(
                    text = note.title,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f)
                )
                // Edit, delete and status taps go straight to the callbacks.
                IconButton(onClick = onEdit) { Icon(Icons.Default.Edit, contentDescription = "Edit note") }
                IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, contentDescription = "Delete note") }
                IconButton(onClick = onStatusClick) { Icon(Icons.Default.Info, contentDescription = "Note status") }
            }
            Text(text = note.contents, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** The add and edit form. The caller fills title and noteContent (with existingTitle/existingContent when editing). */
@Composable
fun NoteForm(
    title: String,
    noteContent: String,
    onTitleChange: (String) -> Unit,
    onNoteChange: (String) -> Unit,
    onSaveNote: (String, String, String?) -> Unit,
    onDismiss: () -> Unit,
    isEditMode: Boolean = false,
    existingTitle: String? = null,
    existingContent: String? = null,
    errorMessage: String?
) {
    // The fields are controlled: they show title and noteContent as passed, and typing only calls
    // the change callbacks, so nothing changes on screen unless the caller stores the new text.
    Card(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = if (isEditMode) "Edit note" else "New note",
                style = MaterialTheme.typography.titleMedium
            )
            OutlinedTextField(
                value = title,
                onValueChange = onTitleChange,
                label = { Text("Title") },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = noteContent,
                onValueChange = onNoteChange,
                label = { Text("Note") },
                modifier = Modifier.fillMaxWidth()
            )
            // Shown under the fields only when the caller passes a message.
            if (errorMessage != null) {
                Text(
                    text = errorMessage,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("Cancel") }
                // Save hands back the current title and text, with null as the third argument, and
                // does not close the form; hiding it is up to the caller.
                Button(onClick = { onSaveNote(title, noteContent, null) }) {
                    Text(if (isEditMode) "Update" else "Save")
                }
            }
        }
    }
}

/**
 * The button only calls onAddNoteClick; what it opens is up to the caller.
 */
@Composable
fun EmptyNotesPlaceholder(onAddNoteClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "No notes yet", style = MaterialTheme.typography.titleMedium)
        Spacer(modifier = Modifier.height(16.dp))
        Button(onClick = onAddNoteClick) { Text("Add your first note") }
    }
}
