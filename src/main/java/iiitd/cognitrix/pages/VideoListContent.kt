/*
 * Renders a vertical list of videos, one row per video, with dividers between rows. Tapping a row
 * passes the video's id to onVideoSelected. Each row's checkbox keeps its own local checked state,
 * seeded from video.watched, and asks CourseViewModel to mark or unmark the video as watched. The
 * callback given to that call then writes the new value back onto the Video object.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import iiitd.cognitrix.api.Dataload.CourseViewModel
import iiitd.cognitrix.api.Dataload.Video

/**
 * Instances are called like a composable function through the operator invoke, so the constructor
 * captures the data and callbacks once and the caller then invokes the object inside composition.
 */
class VideoListContent(
    private val videoList: List<Video>,
    private val onVideoSelected: (String) -> Unit,
    private val viewModel: CourseViewModel,
    private val context: Context,
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            videoList.forEachIndexed { index, video ->
                if (index > 0) {
                    // Drawn only before rows after the first, so a list of three videos gets two
                    // dividers and an empty list draws nothing.
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 2.dp, vertical = 3.dp),
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.tertiary
                    )
                }
                Card(
                    modifier = Modifier
                        .padding(5.dp)
                        .fillMaxWidth()
                        .clickable { onVideoSelected(video.id) },
                    colors = CardDefaults.cardColors(containerColor = Color.Transparent)
                ) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        // remember has no key, so the starting value is read from video.watched
                        // only when the row first enters composition. Later changes to
                        // video.watched do not reset the box.
                        var checked by remember { mutableStateOf(video.watched) }
                        Checkbox(
                            checked =  checked,
                            onCheckedChange = { isChecked ->
                                checked = isChecked
                                if(isChecked) {
                                    // The box flips at once from the local state above, while
                                    // video.watched changes only inside the callback handed to the
                                    // view model. The two can therefore differ until that callback
                                    // runs.
                                    viewModel.markWatched(context, video.id) {
                                        video.watched = true
                                    }
                                } else {
                                    viewModel.unmarkWatched(context, video.id) {
                                        video.watched = false
                                    }
                                }
                            },
                            colors = CheckboxDefaults.colors(MaterialTheme.colorScheme.onPrimaryContainer),
                        )
                        // For videoNumber 3, title Intro and duration 5:20, the label reads "3.
                        // Intro - 5:20".
                        Text(
                            text = "${video.videoNumber}. ${video.title} - ${video.duration}",
                            modifier = Modifier.padding(start = 20.dp, top = 4.dp, bottom = 4.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}
