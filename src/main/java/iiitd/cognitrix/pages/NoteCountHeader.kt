/*
 * Renders a header row for a lazy list: a small spacer followed by the note count read from shared
 * state, so it updates when the list changes.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import iiitd.cognitrix.api.Api_data.Note

// LazyList header showing the note count
internal class NoteCountHeader(private val notes: State<List<Note>>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(8.dp))
        // Pluralizes on any size but one: 0 gives "0 notes", 1 gives "1 note", 3 gives "3 notes".
        Text(
            text = "${notes.value.size} note${if (notes.value.size != 1) "s" else ""}",
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.primary
        )

    }
}
