/*
 * Combines a view-based YouTube player with a Compose course screen in one layout, both using one
 * CourseViewModel scoped to the activity. The Compose screen requests video details. Once the
 * player is ready, it observes those details and loads the YouTube id of each successful result.
 * Full-screen mode hides the player view and shows the view the library hands over in a separate
 * container.
 */
package iiitd.cognitrix.pages

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import iiitd.cognitrix.api.Dataload.CourseViewModel
import iiitd.cognitrix.api.Dataload.Resource
import iiitd.cognitrix.databinding.ActivityCompleteExampleBinding
import iiitd.cognitrix.ui.theme.CognitrixTheme

/**
 * One course: the video player on top, the course screen below it.
 */
class CourseActivity : ComponentActivity() {
    private val viewModel: CourseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing courseId extra becomes an empty string, which is still passed to the course
        // screen.
        val courseId = intent.getStringExtra("courseId") ?: ""

        val binding = ActivityCompleteExampleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val youTubePlayerView = binding.youtubePlayerView
        // The player view is registered as a lifecycle observer so that it follows the activity's
        // lifecycle.
        lifecycle.addObserver(youTubePlayerView)

        // The player hands over its full-screen view; it plays on in the container.
        youTubePlayerView.addFullscreenListener(object : FullscreenListener {
            override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                youTubePlayerView.visibility = View.GONE
                binding.fullScreenViewContainer.visibility = View.VISIBLE
                binding.fullScreenViewContainer.addView(fullscreenView)
            }

            override fun onExitFullscreen() {
                youTubePlayerView.visibility = View.VISIBLE
                binding.fullScreenViewContainer.visibility = View.GONE
                // removeAllViews drops the full-screen view, so the container is empty before the
                // next entry.
                binding.fullScreenViewContainer.removeAllViews()
            }
        })

        val options = IFramePlayerOptions.Builder()
            .controls(1)
            .fullscreen(1)       // show the full-screen button
            .ivLoadPolicy(3)
            .rel(0)
            .build()

        // Custom options need manual initialization.
        youTubePlayerView.enableAutomaticInitialization = false
        // Details that arrive before onReady are not lost, because LiveData hands its latest value
        // to an observer when it is added.
        youTubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // Once ready, play every video the course screen loads.
                viewModel.videoDetails.observe(this@CourseActivity) { details ->
                    if (details is Resource.Success) {
                        // Loading and Error states are ignored, so the previous video keeps
                        // playing until a new one succeeds. Playback starts at 0 seconds.
                        youTubePlayer.loadVideo(details.data.youtubeId, 0f)
                    }
                }
            }
        }, options)

        binding.myComposable.setContent {
            CognitrixTheme {
                CoursePage().CourseScreen(viewModel, this@CourseActivity, courseId)
            }
        }
    }
}
