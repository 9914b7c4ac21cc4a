/*
 * Draws the course screen in Compose from CourseViewModel LiveData read with observeAsState.
 * CourseScreen loads the course and then a video through keyed LaunchedEffects and lays out a
 * five-page pager. The lecture list, star rating, recommendation grid and recommendation cards are
 * separate composables that read the same view model. Recommendations page in as the grid's last
 * item comes into view.
 */
package iiitd.cognitrix.pages

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import iiitd.cognitrix.api.Dataload.CourseDetailsResponse
import iiitd.cognitrix.api.Dataload.CourseViewModel
import iiitd.cognitrix.api.Dataload.RecommendationVideo
import iiitd.cognitrix.api.Dataload.Resource

class CoursePage {
    @Composable
    fun CourseScreen(viewModel: CourseViewModel, context: Context, courseId: String) {
        // This starts at Loading until the LiveData has a value, so the screen never sees null.
        val courseData = viewModel.courseDetails.observeAsState(Resource.Loading())

        // Load the course, then its first unwatched video once the course arrives.
        LaunchedEffect(courseId) { courseDetailsFetchEffect(viewModel, context, courseId) }
        // The effect is keyed on the Resource value, so it reruns whenever the details change,
        // e.g. from Loading to Success or Error.
        LaunchedEffect(courseData.value) { firstVideoFetchEffect(courseData, viewModel, context) }

        // One page per tab: Description, Lectures, Recommendations, My Notes, Shared Notes.
        val pagerState = rememberPagerState { 5 }
        val configuration = LocalConfiguration.current
        // The width is in dp as a Float, read from the current configuration, so it changes on
        // rotation.
        val screenWidth = configuration.screenWidthDp.toFloat()
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val coroutineScope = rememberCoroutineScope()

        Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
            CourseScreenContent(viewModel, isLandscape, courseData, context, pagerState, screenWidth, coroutineScope, this)(paddingValues)
        }
    }

    @Composable
    fun StarRating(rating: Int, onRate: (Int) -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Star i is tinted primary when i is at most rating, e.g. rating 3 fills stars 1 to 3
            // and fades 4 and 5; rating 0 fills none. Clicking star i reports i, so onRate only
            // sees values from 1 to 5.
            for (i in 1..5) {
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = "Star $i",
                    tint = if (i <= rating) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
                    modifier = Modifier
                        .size(28.dp)
                        .clickable { onRate(i) }
                )
            }
        }
    }

    @Composable
    fun Lecture(courseData: Resource<CourseDetailsResponse>, onVideoSelected: (String) -> Unit, viewModel: CourseViewModel, context: Context, currentVideoId: String?) {
        // Marking a video watched changes its flag in place; reading this count redraws the lectures.
        viewModel.watchedMarks.observeAsState().value

        // Before Success, and on Error, nothing is drawn.
        if (courseData is Resource.Success) {
            // Lectures are the map's entries in its iteration order, each a lecture number with
            // its videos. A missing videos map gives an empty list.
            val lectures = courseData.data.videos.orEmpty().entries.toList()
            val listState = rememberLazyListState()
            // The index is -1 when no lecture holds the current video, including when
            // currentVideoId is null.
            val currentLectureIndex = lectures.indexOfFirst { lecture -> lecture.value.any { it.id == currentVideoId } }

            // Keyed on the index, the scroll effect runs on first display and again only when the
            // current video moves to another lecture.
            LaunchedEffect(currentLectureIndex) { lectureScrollEffect(currentLectureIndex, listState) }

            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                items(lectures.size) { index ->
                    val (lectureNumber, videoList) = lectures[index]
                    LectureItem(currentVideoId, videoList, lectureNumber, onVideoSelected, viewModel, context)(this)
                }
            }
        }
    }

    @Composable
    fun RecommendationScreen(viewModel: CourseViewModel, videoId: String, context: Context, modifier: Modifier, onVideoClick: (String) -> Unit) {
        val relatedVideos = viewModel.recommendations.observeAsState(emptyList())
        val recommendationIsLoading = viewModel.recommendationIsLoading.observeAsState(false)
        val hasMoreRecommendations = viewModel.hasMoreRecommendations.observeAsState(true)
        val gridState = rememberLazyGridState()

        // First page for this video; cleared again when the screen leaves.
        LaunchedEffect(videoId) { loadFirstRecommendations(viewModel, videoId, context) }
        // Keyed on videoId, so its disposal also runs when the video changes, not only when the
        // screen leaves.
        DisposableEffect(videoId) { RecommendationDisposable(viewModel) }

        // More are wanted once the last item is in view and the server has more.
        val shouldLoadMore = remember {
            derivedStateOf {
                // With no visible items the index is -1, and an empty list has size - 1 = -1 too,
                // so the condition also holds on an empty grid. Example: with 10 videos and index
                // 9 visible, 9 >= 9 asks for more while hasMore is true.
                val lastVisible = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                lastVisible >= relatedVideos.value.size - 1 && hasMoreRecommendations.value
            }
        }
        // Keyed on the Boolean, the effect starts only when the condition turns from false to
        // true, not on every scroll.
        LaunchedEffect(shouldLoadMore.value) {
            if (shouldLoadMore.value) {
                loadMoreRecommendations(shouldLoadMore, viewModel, videoId, context, recommendationIsLoading)
            }
        }

        LazyVerticalGrid(columns = GridCells.Fixed(2), state = gridState, modifier = modifier) {
            items(relatedVideos.value.size) {
                RecommendationItem(this@CoursePage, context, onVideoClick, relatedVideos)(this, it)
            }
            if (recommendationIsLoading.value) {
                // The spinner spans a full row of the two-column grid via maxLineSpan instead of
                // taking one cell.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    CircularProgressIndicator(modifier = Modifier.fillMaxWidth().padding(16.dp).wrapContentSize())
                }
            }
        }
    }

    @Composable
    fun VideoItem(video: RecommendationVideo, context: Context, onVideoSelected: (String) -> Unit) {
        Card(
            onClick = { onVideoSelected(video.id) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                // Titles longer than two lines end in an ellipsis, which caps each card's title
                // height.
                Text(
                    text = video.title,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = video.courseTitle,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
