/*
 * Supplies the content of an AnimatedVisibility block for editing a note, written directly against
 * the Composer. The text handlers and the cancel handler are stored with rememberedValue and
 * rebuilt only when a state they capture reports a change. All of them are then passed to
 * AddNoteForm in edit mode. Confirming sends the edited title and contents for the note held in
 * editingNoteDelegate.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import iiitd.cognitrix.api.Api_data.Note
import iiitd.cognitrix.api.Dataload.CourseViewModel

internal class EditNoteFormContent(
    private val titleDelegate: MutableState<String>,
    private val contentsDelegate: MutableState<String>,
    private val showEditNoteFormDelegate: MutableState<Boolean>,
    private val editingNoteDelegate: MutableState<Note?>,
    private val viewModel: CourseViewModel,
    private val appContext: Context,
    private val videoId: String,
    private val isEditOperationDelegate: MutableState<Boolean>,
    private val noteErrorDelegate: State<String>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // This function is declared on each invocation and passed as a function reference, so
        // unlike the handlers below it is not remembered. With no note being edited it does
        // nothing.
        fun editNoteConfirmed() {
            val note = editingNoteDelegate.value
            if (note != null) {
                // The flag is set before the request starts, so it is already true when results
                // come back.
                isEditOperationDelegate.value = true
                viewModel.editNote(appContext, note._id, titleDelegate.value, contentsDelegate.value, videoId)
            }
        }

        val title = titleDelegate.value
        composer.startReplaceGroup(1724278926)
        val titleChanged = composer.changed(titleDelegate)
        // rememberedValue gives what the previous invocation stored at this point, or
        // Composer.Empty the first time, which forces a new handler.
        var onTitleChange = composer.rememberedValue()
        if (titleChanged || onTitleChange === Composer.Empty) {
            onTitleChange = { value: String -> titleDelegate.value = value }
            composer.updateRememberedValue(onTitleChange)
        }
        composer.endReplaceGroup()

        val contents = contentsDelegate.value
        composer.startReplaceGroup(1724281937)
        val contentsChanged = composer.changed(contentsDelegate)
        var onContentsChange = composer.rememberedValue()
        if (contentsChanged || onContentsChange === Composer.Empty) {
            onContentsChange = { value: String -> contentsDelegate.value = value }
            composer.updateRememberedValue(onContentsChange)
        }
        composer.endReplaceGroup()

        // Cancelling closes the form and clears the edited note and its fields
        composer.startReplaceGroup(1724292572)
        // Unlike ||, or evaluates every changed call each time, so all three states are checked on
        // each pass.
        val cancelChanged = composer.changed(showEditNoteFormDelegate) or
            composer.changed(titleDelegate) or
            composer.changed(contentsDelegate)
        var onCancel = composer.rememberedValue()
        if (cancelChanged || onCancel === Composer.Empty) {
            // The form is reset to empty so that reopening it does not show the cancelled text.
            onCancel = {
                showEditNoteFormDelegate.value = false
                editingNoteDelegate.value = null
                titleDelegate.value = ""
                contentsDelegate.value = ""
            }
            composer.updateRememberedValue(onCancel)
        }
        composer.endReplaceGroup()

        AddNoteForm(
            title = title,
            onTitleChange = onTitleChange as (String) -> Unit,
            contents = contents,
            onContentsChange = onContentsChange as (String) -> Unit,
            onAdd = ::editNoteConfirmed,
            onCancel = onCancel as () -> Unit,
            errorMessage = noteErrorDelegate.value,
            isEdit = true,
            `$composer` = composer,
            `$changed` = 12582912,
            `$default` = 0
        )
    }
}
