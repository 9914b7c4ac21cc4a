/*
 * Reacts after a note save by re-fetching the video's notes, then clearing both form flags and the
 * editing note. It runs as a suspend function of a coroutine scope and does not use the scope it
 * receives.
 */
package iiitd.cognitrix.pages

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import iiitd.cognitrix.api.Api_data.Note
import iiitd.cognitrix.api.Dataload.CourseViewModel

import kotlinx.coroutines.CoroutineScope

internal class NotesScreenNoteAddedEffect(
   private val viewModel: CourseViewModel,
   private val context: Context,
   private val videoId: String,
   private val noteAdded: State<Boolean?>,
   private val showAddNoteForm: MutableState<Boolean>,
   private val showEditNoteForm: MutableState<Boolean>,
   private val editingNote: MutableState<Note?>
) : suspend (CoroutineScope) -> Unit {

   // Once a note has been saved, reload the list and close any open form
   override suspend fun invoke(scope: CoroutineScope) {
      // Only true triggers this; false and null leave the list and the forms unchanged.
      if (noteAdded.value == true) {
         viewModel.fetchNotes(context, videoId)
         showAddNoteForm.value = false
         showEditNoteForm.value = false
         editingNote.value = null
      }
   }
}
