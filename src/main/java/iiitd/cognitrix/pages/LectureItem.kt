/*
 * Draws one collapsible lecture card in a lazy list. The card has a clickable header reading
 * "Lecture N", which gets a styled " - Completed" suffix when every video in the lecture is
 * watched. Below the header sits the lecture's video list. Tapping the header flips a remembered
 * expanded flag, and that flag drives an animated show or hide of VideoListContent, which receives
 * the same selection callback, view model and context.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import iiitd.cognitrix.api.Dataload.CourseViewModel
import iiitd.cognitrix.api.Dataload.Video

/**
 * Holds everything one card needs, and instances are invoked as composables from a lazy list item.
 */
internal class LectureItem(
    private val currentVideoId: String?,
    private val videoList: List<Video>,
    private val lectureNumber: String,
    private val onVideoSelected: (String) -> Unit,
    private val viewModel: CourseViewModel,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Start expanded when the current video belongs to this lecture
        val expanded = remember {
            // Evaluated once when the item enters composition because remember has no keys, so a
            // later change of currentVideoId does not expand or collapse the card. For example,
            // current id v2 with videos v1 and v2 gives true, and a null id gives false.
            mutableStateOf(currentVideoId != null && videoList.any { it.id == currentVideoId })
        }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // all on an empty list is true, so a lecture with no videos is shown as completed.
                val allWatched = videoList.all { it.watched }

                val secondaryColor = MaterialTheme.colorScheme.secondary
                val annotatedText = buildAnnotatedString {
                    append("Lecture $lectureNumber")
                    if (allWatched) {
                        // The style covers only the suffix text, and pop closes it before the
                        // builder ends.
                        pushStyle(
                            SpanStyle(
                                color = secondaryColor,
                                fontStyle = FontStyle.Italic,
                                fontSize = MaterialTheme.typography.bodySmall.fontSize,
                                fontWeight = MaterialTheme.typography.bodySmall.fontWeight
                            )
                        )
                        append(" - Completed")
                        pop()
                    }
                }

                Text(
                    text = annotatedText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Because clickable comes before padding, the whole padded header area
                            // toggles the flag.
                            expanded.value = !expanded.value
                        }
                        .padding(16.dp),
                    color = secondaryColor,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold
                )

                // Content is composed only while the flag is true and animates in and out on each
                // toggle.
                AnimatedVisibility(visible = expanded.value) {
                    VideoListContent(
                        videoList = videoList,
                        onVideoSelected = onVideoSelected,
                        viewModel = viewModel,
                        context = context
                    )(this)
                }
            }
        }
    }
}
