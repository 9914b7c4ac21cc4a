/*
 * Shows a YouTube video inside Compose by wrapping the library's YouTubePlayerView in an
 * AndroidView. The factory builds the view once, ties it to the owner's lifecycle, and initializes
 * it by hand with iframe options. Once the player reports ready, it loads the given video. On
 * release, the view is unregistered from the lifecycle and released.
 */
package iiitd.cognitrix.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

@Composable
fun YouTubePlayerScreen(
    modifier: Modifier = Modifier,
    videoId: String,
    owner: LifecycleOwner = LocalLifecycleOwner.current
) {
    AndroidView(
        factory = { context ->
            YouTubePlayerView(context).also {
                // Registering the view with the owner's lifecycle lets it react to lifecycle
                // events, and onRelease removes this same observer.
                owner.lifecycle.addObserver(it)
                val options = IFramePlayerOptions.Builder()
                    .controls(1)         // set controls  enabled (1 for true, 0 for false)
                    .mute(1)             // set muted  mode enabled (1 for true, 0 for false)
                    .ivLoadPolicy(3)     // set IV load policy to disabled (1 for false, 3 for true)
                    .rel(0)
                    .build()

                // Automatic initialization must be off before the manual initialize call below,
                // which passes the custom options.
                it.enableAutomaticInitialization = false // disable automatic init
                it.initialize(object : AbstractYouTubePlayerListener() {
                    override fun onReady(player: YouTubePlayer) {
                        // The video starts at 0 seconds, using the videoId captured when the
                        // factory ran.
                        player.loadVideo(videoId, 0f)
                    }
                }, options)
            }
        },
        modifier = modifier,
        onRelease = { youTubePlayerView ->
            owner.lifecycle.removeObserver(youTubePlayerView)
            youTubePlayerView.release()
        },
        update = { youTubePlayerView ->
            // Do nothing here
        }
    )
}
