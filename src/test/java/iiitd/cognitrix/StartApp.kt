/*
 * Launches MainActivity with no stored token, as a first run would. It prints every text on the
 * first screen and saves a screenshot of it as a PNG file. The StandIn rule still starts the
 * server, so any request made at start gets an answer.
 */
package iiitd.cognitrix

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: launches the app as a new user would and shows its first screen. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule(order = 0) val standIn = StandIn()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * Collects the node's own text values, then those of its children in tree order, recursing
     * through the whole subtree.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test fun start() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        println("The first screen shows:")
        // The unmerged tree keeps each text as its own node instead of folding it into its parent.
        compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().texts().forEach { println("  $it") }
        val file = File("target/start-screen.png")
        // captureToImage depends on the native graphics mode set on the class; the target
        // directory must already exist for the stream to open.
        file.outputStream().use { compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot saved to ${file.absolutePath}")
    }
}
