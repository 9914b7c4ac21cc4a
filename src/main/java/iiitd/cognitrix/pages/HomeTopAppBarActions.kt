/*
 * Supplies the three action buttons on the right of the home top bar. One opens an external
 * feedback form, one starts the chat activity, and one sets a shared flag that another part of the
 * screen reads to show an info popup.
 */
package iiitd.cognitrix.pages

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class HomeTopAppBarActions(
    private val isPopupVisible: MutableState<Boolean>,
    private val context: Context,
) {
    @Composable
    operator fun invoke(
        topAppBar: RowScope,
    ) {
        // ACTION_VIEW with a web URI lets the system choose an app to open the feedback form.
        IconButton(
            onClick = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://feedback.example/form"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            },
            modifier = Modifier.size(40.dp),
        ) {
            Icon(imageVector = Icons.Default.Edit, contentDescription = "Feedback")
        }
        // This is an explicit intent for ChatWebViewActivity inside this app. It carries the same
        // new-task flag for the same reason.
        IconButton(
            onClick = {
                val intent = Intent(context, ChatWebViewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            },
            modifier = Modifier.size(40.dp),
        ) {
            Icon(imageVector = Icons.Default.Face, contentDescription = "Chat")
        }
        IconButton(
            onClick = { isPopupVisible.value = true },
            modifier = Modifier.size(40.dp),
        ) {
            Icon(imageVector = Icons.Default.Info, contentDescription = "Info")
        }
    }
}
