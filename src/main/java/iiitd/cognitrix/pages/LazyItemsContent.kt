/*
 * Draws one entry of a lazy notes list. It looks up the note at the given index and shows a
 * NoteCard whose callbacks write into shared screen state. Editing loads the note into the editing
 * slot and the title and contents fields, then raises the edit flag. Deleting and status changes
 * store the note, then raise their dialog flags. The composer is driven by hand: change bits
 * decide whether to skip, and replace groups hold the remembered callbacks.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import iiitd.cognitrix.api.Api_data.Note

/**
 * Item content for the notes list: shows a [NoteCard] per note and wires its
 * edit, delete and status actions to the screen state.
 */
class LazyItemsContent(
    private val items: List<Note>,
    private val titleDelegate: MutableState<String>,
    private val contentsDelegate: MutableState<String>,
    private val showEditNoteFormDelegate: MutableState<Boolean>,
    private val editingNoteDelegate: MutableState<Note?>,
    private val noteToDeleteDelegate: MutableState<Note?>,
    private val showDeleteDialogDelegate: MutableState<Boolean>,
    private val statusNoteDelegate: MutableState<Note?>,
    private val showStatusDialogDelegate: MutableState<Boolean>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * The remembered values come back as Any?, so they are cast to (Note) -> Unit when passed to
     * NoteCard.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Fills the note and both fields before setting the show flag, so the form opens already
        // holding the note's title and content.
        fun NoteEditRequest(note: Note) {
            editingNoteDelegate.value = note
            titleDelegate.value = note.title
            contentsDelegate.value = note.content
            showEditNoteFormDelegate.value = true
        }

        // The note is stored before the dialog flag is set, so the dialog has its note when it
        // appears.
        fun NoteDeleteRequest(note: Note) {
            noteToDeleteDelegate.value = note
            showDeleteDialogDelegate.value = true
        }

        fun NoteStatusRequest(note: Note) {
            statusNoteDelegate.value = note
            showStatusDialogDelegate.value = true
        }

        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        var dirty = changed
        // The composer is asked about scope only when the caller left the bits under mask 6 at
        // zero. It then ORs in 4 if scope changed, or 2 if it did not. Index is handled the same
        // way under mask 0x30, using 0x20 and 0x10.
        if (changed and 6 == 0) {
            dirty = dirty or if (composer.changed(scope)) {
                4
            } else {
                2
            }
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) {
                0x20
            } else {
                0x10
            }
        }
        // Skips the item only when the masked bits equal 0x92 and the composer is skipping. For
        // example, scope reports 2, index reports 0x10, and the 0x80 bit is set. Otherwise the
        // item recomposes.
        if (dirty and 0x93 == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            // Index must lie within items, or this lookup throws.
            val note = items[index]
            // Opens the outer group that is closed after NoteCard. Each nested start must be
            // matched by its end in the same order, or the composer's groups get out of step.
            composer.startReplaceGroup(809487971)

            composer.startReplaceGroup(995946163)
            // The edit callback is rebuilt when any of these three delegates changes or when
            // nothing is stored yet. A change to editingNoteDelegate alone does not rebuild it.
            val editChanged = composer.changed(titleDelegate) or
                composer.changed(contentsDelegate) or
                composer.changed(showEditNoteFormDelegate)
            var onEdit = composer.rememberedValue()
            if (editChanged || onEdit === Composer.Empty) {
                onEdit = { editedNote: Note -> NoteEditRequest(editedNote) }
                composer.updateRememberedValue(onEdit)
            }
            composer.endReplaceGroup()

            // The delete and status callbacks are built only on the group's first composition and
            // are reused after that.
            composer.startReplaceGroup(995956209)
            var onDelete = composer.rememberedValue()
            if (onDelete === Composer.Empty) {
                onDelete = { deletedNote: Note -> NoteDeleteRequest(deletedNote) }
                composer.updateRememberedValue(onDelete)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(995962383)
            var onStatusChange = composer.rememberedValue()
            if (onStatusChange === Composer.Empty) {
                onStatusChange = { changedNote: Note -> NoteStatusRequest(changedNote) }
                composer.updateRememberedValue(onStatusChange)
            }
            composer.endReplaceGroup()

            NoteCard(
                note = note,
                onEdit = onEdit as (Note) -> Unit,
                onDelete = onDelete as (Note) -> Unit,
                onStatusChange = onStatusChange as (Note) -> Unit,
                `$composer` = composer,
                `$changed` = 3456
            )
            composer.endReplaceGroup()
            // Closes the trace started above, only when tracing is in progress.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
