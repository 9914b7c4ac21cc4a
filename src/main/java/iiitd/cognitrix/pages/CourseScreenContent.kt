/*
 * Renders the body of a course video screen as a callable Compose object. It observes the view
 * model's video details and shows a spinner, an error text or the loaded content. On success it
 * shows a title labelled from the course's grouped video lists, a button that asks the view model
 * to load the next video, and a scrollable tab row above a horizontal pager. The tab row, its
 * indicator and the pager all share one PagerState. Course data, pager state, screen width and
 * coroutine scope come from the caller and are handed on unchanged to the tab and page helpers.
 */
package iiitd.cognitrix.pages

import android.content.Context
import android.util.Log

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import iiitd.cognitrix.api.Dataload.CourseDetailsResponse
import iiitd.cognitrix.api.Dataload.CourseViewModel
import iiitd.cognitrix.api.Dataload.Resource
import iiitd.cognitrix.api.Dataload.VideoDetail

import kotlinx.coroutines.CoroutineScope

/**
 * All collaborators are held as constructor fields so the screen can be drawn like a function, as
 * in CourseScreenContent(...)(paddingValues); the same viewModel, context and courseData are
 * passed down to the pager pages.
 */
class CourseScreenContent(
    private val viewModel: CourseViewModel,
    private val isLandscape: Boolean,
    private val courseData: State<Resource<CourseDetailsResponse>>,
    private val context: Context,
    private val pagerState: PagerState,
    private val screenWidth: Float,
    private val coroutineScope: CoroutineScope,
    private val coursePage: CoursePage
) {
    /**
     * Applies the caller's padding to the outer column, so content starts inside whatever insets
     * the caller reserves.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Starting from Loading means the spinner shows until the LiveData publishes its first
        // value, instead of handling a null state.
        val state = viewModel.videoDetails.observeAsState(initial = Resource.Loading())

        // While this is true the success branch draws nothing at all, so the title, button, tabs
        // and pager appear only when it is false.
        val isFullscreen = remember { mutableStateOf(false) } // Manage fullscreen state

        // The interop nested-scroll connection lets this Compose column take part in nested
        // scrolling with a View-based parent.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .nestedScroll(rememberNestedScrollInteropConnection()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each branch below casts state.value again because it is a property read through the
            // State interface, so Kotlin cannot smart-cast it from the when check.
            when (state.value) {
                is Resource.Loading -> {
                    // Centred horizontally and pushed 50dp down, since the column itself aligns
                    // children to the start.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 50.dp)
                    )
                }
                is Resource.Error -> {
                    // Shown as plain text; there is no retry control here.
                    val errorMessage = (state.value as Resource.Error<VideoDetail>).message
                    Text("Error: $errorMessage")
                }
                is Resource.Success -> {
                    val videoDetails = (state.value as Resource.Success<VideoDetail>).data
                        if (!isFullscreen.value) {
                            Log.d("Fullscreen", "Not Fullscreen : ${!isFullscreen.value}")

                            // Uses 32dp side padding in landscape and 16dp in portrait, the same
                            // values the tab row uses for its edge padding, so title and tabs line
                            // up.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = if (isLandscape) 32.dp else 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Compute Lecture and Video Number of the current video
                                val (lecture, videoNumber, isFound) = remember(videoDetails.id, courseData.value) {
                                    // Recomputed when the course state changes; while the course
                                    // is still loading or failed, the result is the not-found
                                    // triple.
                                    val course = courseData.value
                                    // Fallback when the course is not loaded, has no videos, or
                                    // does not contain this video id: empty lecture and number
                                    // with isFound false.
                                    var result = Triple("", "", false)

                                    if (course is Resource.Success) {
                                        // videos is walked as map entries of lecture category to
                                        // that category's video list.
                                        val groupedVideos = course.data?.videos

                                        if (!groupedVideos.isNullOrEmpty()) {
                                            // Stops at the first category whose list holds a video
                                            // with the same id; if an id appears in several
                                            // categories, the entry met first in map iteration
                                            // wins.
                                            for ((lectureCategory, videoList) in groupedVideos) {
                                                val foundVideo = videoList.find { it.id == videoDetails.id }
                                                if (foundVideo != null) {
                                                    result = Triple(lectureCategory, foundVideo.videoNumber, true)
                                                    break
                                                }
                                            }
                                        }
                                    }

                                    result
                                }

                                // For example lecture "3", video number "2" and title "Intro" give
                                // "L3 - V2: Intro"; when the video is not found only the bare
                                // title is shown.
                                val resText = if (isFound) {
                                    "L$lecture - V$videoNumber: ${videoDetails.title}"
                                } else {
                                    videoDetails.title
                                }

                                Text(
                                    text = resText,
                                    modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.titleLarge
                                )

                                // When nextVideo is null the tap does nothing; otherwise it only
                                // starts a fetch, and the screen changes once the view model
                                // publishes the new details to videoDetails.
                                Button(
                                    onClick = {
                                        videoDetails.nextVideo?.let {
                                            viewModel.fetchVideoDetails(context, it.id )
                                        }},
                                    modifier = Modifier.fillMaxWidth(),
                                    shape = RoundedCornerShape(12.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = MaterialTheme.colorScheme.surface
                                    ),
                                    content = { Text("Next Video", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurface) }
                                )
                            }

                            // Second column takes the rest of the screen below the title block,
                            // holding the tabs and the swipeable pages.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Define tabs
                                val tabs = listOf(
                                    "Description",
                                    "Lectures",
                                    "Recommendations",
                                    "My Notes",
                                    "Shared Notes"
                                )

                                // Reading currentPage here ties the highlighted tab to the pager
                                // position, so swiping recomposes the row. The tab titles' order
                                // must match the page indices that CoursePagerContent renders.
                                val selectedTabIndex = pagerState.currentPage
                                // Used as the row's content colour, so tab text and indicator
                                // follow the surface's onSurface colour in both light and dark
                                // themes.
                                val indicatorColor = MaterialTheme.colorScheme.onSurface

                                // TabRow with swipeable tabs
                                ScrollableTabRow(
                                    selectedTabIndex = selectedTabIndex,
                                    modifier = Modifier.fillMaxWidth(),
                                    contentColor = indicatorColor,
                                    edgePadding = if (isLandscape) 32.dp else 16.dp,
                                    indicator = { tabPositions -> TabIndicatorDrawer(pagerState)(tabPositions) },
                                    tabs = { TabsContent(tabs, pagerState, screenWidth, coroutineScope)() }
                                )

                                // HorizontalPager for Swiping
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight()
                                        .weight(1f),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The surrounding Box's weight(1f) gives the pager all height
                                    // left under the tab row. Each page passes its PagerScope
                                    // receiver and page index to CoursePagerContent, together with
                                    // the current videoDetails.
                                    HorizontalPager(
                                        state = pagerState,
                                        modifier = Modifier.fillMaxSize()
                                    ) { page ->
                                        // Render content based on page index
                                        CoursePagerContent(isLandscape, coursePage, viewModel, videoDetails, context, courseData)(this, page)
                                    }
                                }
                            }
                        }

                }
            }
        }
    }
}
