/*
 * Renders the add-note form and binds its title and content fields to shared mutable state.
 * Submitting sends the current title and contents, with the video id and context, to the view
 * model's addNote. Cancelling hides the form and clears both fields. The error text is read from
 * noteError, and loading is always passed as false.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import iiitd.cognitrix.api.Dataload.CourseViewModel

internal class AddNoteFormContent(
    private val title: MutableState<String>,
    private val contents: MutableState<String>,
    private val showAddNoteForm: MutableState<Boolean>,
    private val viewModel: CourseViewModel,
    private val context: Context,
    private val videoId: String,
    private val noteError: State<String?>
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
            // Add note form content
            AddNoteForm(
                title = title.value,
                onTitleChange = { title.value = it },
                content = contents.value,
                onContentChange = { contents.value = it },
                onSubmit = {
                    // Submit the note using the viewModel
                    viewModel.addNote(
                        context = context,
                        videoId = videoId,
                        title = title.value,
                        content = contents.value
                    )
                },
                onCancel = {
                    showAddNoteForm.value = false
                    title.value = ""
                    contents.value = ""
                },
                error = noteError.value,
                isLoading = false
            )

    }


}
