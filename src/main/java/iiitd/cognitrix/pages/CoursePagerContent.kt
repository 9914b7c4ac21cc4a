/*
 * Renders one page of a five-page course pager for a single video, chosen by the page index the
 * pager passes in. The class is built once with the orientation, the video's details, a view
 * model, a context and the course load state, and its invoke operator is then called for each
 * page. Page 0 shows ratings and the description, page 1 the lecture list, page 2 recommendations,
 * page 3 notes and page 4 a fixed message, while any other index leaves the padded box empty.
 * Rating values come from the view model's LiveData through observeAsState, and user actions call
 * back into the view model with the same context and video id.
 */
package iiitd.cognitrix.pages

import android.content.Context
import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import iiitd.cognitrix.api.Dataload.CourseDetailsResponse
import iiitd.cognitrix.api.Dataload.CourseViewModel
import iiitd.cognitrix.api.Dataload.Resource
import iiitd.cognitrix.api.Dataload.VideoDetail

/**
 * The constructor values stay fixed for the instance, but courseData is a State, so reading its
 * value on page 1 makes that page recompose whenever the course load result changes.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class CoursePagerContent(
    private val isLandscape: Boolean,
    private val coursePage: CoursePage,
    private val viewModel: CourseViewModel,
    private val videoDetail: VideoDetail,
    private val context: Context,
    private val courseData: State<Resource<CourseDetailsResponse>>,
) {
    // Content of one page of the course pager
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // Horizontal padding is 32 dp in landscape and 16 dp otherwise, and it applies to every
        // page, including the empty one.
        Box(
            modifier = Modifier.fillMaxSize().padding(horizontal = if (isLandscape) 32.dp else 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            when (page) {
                0 -> {
                    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                        // Until the LiveData emits, the average shows 0.0 and the count 0.
                        val avgRating: State<Double> =
                                viewModel.avgRating.observeAsState(initial = 0.0)
                        // With no initial value given, this starts as null, and the star row below
                        // treats null as zero stars.
                        val userRating: State<Int?> = viewModel.userRating.observeAsState()
                        val ratingCount: State<Int> =
                                viewModel.ratingCount.observeAsState(initial = 0)
                        // Keyed on the video id, the fetch runs when this page first appears and
                        // again only when a different video is shown, not on every recomposition.
                        LaunchedEffect(key1 = videoDetail.id) {
                            viewModel.fetchRatings(context, videoDetail.id)
                        }
                        // Clicking the star that equals the current rating deletes it, and any
                        // other star, or any star when no rating exists, sends that rating. For
                        // example, with a rating of 3, clicking 3 deletes it and clicking 4 rates
                        // 4. The success callbacks are empty, so the display changes only when the
                        // view model updates its LiveData, and failures are only logged.
                        val onRate: (Int) -> Unit = { rating ->
                            val currentRating: Int? = userRating.value
                            if (currentRating != null && currentRating == rating) {
                                // Delete rating if same star is clicked
                                viewModel.deleteRating(context, videoDetail.id, {}) { message: String ->
                                    Log.e("Rating", "Failed to delete rating: $message")
                                }
                            } else {
                                // Apply new rating
                                viewModel.rateVideo(context, videoDetail.id, rating, {}) { message: String ->
                                    Log.e("Rating", "Failed to rate video: $message")
                                }
                            }
                        }
                        Column(modifier = Modifier) {
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // "%.1f" rounds to one decimal using the default locale, so 3.666
                                // shows as 3.7, and some locales use a comma as the separator.
                                Text(
                                    text = "Average Rating: " + String.format("%.1f", avgRating.value),
                                    modifier = Modifier.padding(end = 16.dp),
                                    fontWeight = FontWeight.Medium,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                                // Only a count of exactly one takes the singular, so zero reads
                                // "(0 ratings)".
                                val countLabel: String = if (ratingCount.value == 1) "rating" else "ratings"
                                Text(
                                    text = "(${ratingCount.value} $countLabel)",
                                    color = MaterialTheme.colorScheme.primary,
                                    style = MaterialTheme.typography.labelLarge
                                )
                            }
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "Your rating: ",
                                    modifier = Modifier.padding(end = 8.dp),
                                    fontWeight = FontWeight.Medium,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                                // A null rating is drawn as 0 stars, and each star click goes
                                // through onRate.
                                coursePage.StarRating(userRating.value ?: 0, onRate)
                                // The removal hint appears only when a rating exists, matching the
                                // toggle rule in onRate.
                                if (userRating.value != null) {
                                    Text(
                                        text = " (Click same star to remove)",
                                        modifier = Modifier.padding(start = 8.dp),
                                        color = MaterialTheme.colorScheme.primary,
                                        style = MaterialTheme.typography.labelMedium
                                    )
                                }
                            }
                        }
                        // The video's description is appended straight after this fixed lead-in,
                        // with no separator added beyond the trailing space.
                        Text(
                            text = "In this video, the following topics have been discussed: " + videoDetail.description,
                            overflow = TextOverflow.Visible,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                1 -> {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Choosing a lecture passes its url to fetchVideoDetails, which reloads
                        // the video details through the view model rather than leaving this
                        // screen.
                        coursePage.Lecture(
                            courseData.value,
                            { url: String -> viewModel.fetchVideoDetails(context, url) },
                            viewModel,
                            context,
                            videoDetail.id
                        )
                    }
                }

                2 -> {
                    // Clicking a recommendation issues two calls back to back for its node id: one
                    // loads that video's details and one marks it watched. The code does not wait
                    // for the first call to finish before making the second.
                    coursePage.RecommendationScreen(
                        viewModel,
                        videoId = videoDetail.id,
                        context = context,
                        modifier = Modifier.fillMaxSize(),
                        onVideoClick = { nodeId ->
                            viewModel.fetchVideoDetails(context, nodeId)
                            viewModel.markWatched(context, nodeId) {
                                // Optional callback after marking watched
                            }
                        }
                    )
                }

                3 -> {
                    // The notes page hands the video id, the view model and the context to
                    // NotesScreen.
                    NotesScreen(
                        videoDetail.id,
                        viewModel,
                        context
                    )
                }
                4 -> {
                    // This page shows only static text and loads no data.
                    Text(
                        text = "No Notes Approved by the Professor",
                        modifier = Modifier.padding(vertical = 16.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                else -> {
                }
            }
        }
    }

}
