/*
 * Drives CourseActivity for course c1 against the fresh server that the StandIn rule starts for
 * each test. Each test first sets up a student's enrollment, watched videos or ratings by calling
 * the server directly, then launches the screen. It then waits for text that can appear only after
 * the app's own requests have answered. Setup has to come before open(), because the screen loads
 * its state at launch.
 */
package iiitd.cognitrix

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import iiitd.cognitrix.pages.CourseActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CourseTest {
    /**
     * Order 0 makes this the outer rule, so the server is running before the compose rule starts
     * and is stopped only after it ends.
     */
    @get:Rule(order = 0) val standIn = StandIn()
    /**
     * The empty rule launches nothing itself; each test starts the activity with open().
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * Returns the new student's token after enrolling them in c1 and storing the token for the
     * app, so watched() can act as the same student.
     */
    private fun enrolled(name: String) = standIn.student(name).also {
        standIn.call("POST", "api/courses/c1/enroll", token = it)
        standIn.signIn(it)
    }

    private fun watched(token: String, vararg ids: String) =
        ids.forEach { standIn.call("POST", "api/videos/$it/watched", token = token) }

    /**
     * Matches a lazy container that scrolls vertically, such as the lecture list or the
     * recommendation grid, so it can be scrolled by item index.
     */
    private val list = hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    private fun open(): ActivityScenario<CourseActivity> = ActivityScenario.launch(
        Intent(ApplicationProvider.getApplicationContext(), CourseActivity::class.java).putExtra("courseId", "c1")
    )

    // Two watched videos: the course opens on the third.
    @Test fun opensFirstUnwatched() {
        // With v101 and v102 watched, the expected L2 - V1 title shows that the screen skips to
        // the first video not yet watched.
        watched(enrolled("Ana"), "v101", "v102")
        open()
        compose.waitForText("L2 - V1: Functions and Lambdas")
    }

    // Next Video moves on, and does nothing on the last video.
    @Test fun nextVideo() {
        watched(enrolled("Ana"), "v101", "v102", "v103")
        open()
        compose.waitForText("L2 - V2: Null Safety Explained")
        compose.onNodeWithText("Next Video").performClick()
        compose.waitForText("L3 - V1: Classes and Data Classes")
        // L3 - V1 is expected to be the last video, so this click should change nothing; with no
        // new text to wait for, waitForIdle runs before the title check.
        compose.onNodeWithText("Next Video").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("L3 - V1: Classes and Data Classes").assertExists()
    }

    // Ratings of two students average; the same star again removes one's own.
    @Test fun ratings() {
        // Ben rates v101 without enrolling or signing in, so it starts with one rating of 4; Ana's
        // 2 gives (4 + 2) / 2 = 3.0 over 2 ratings, and tapping Star 2 again takes hers away.
        standIn.call("POST", "api/videos/v101/ratings", mapOf("rating" to 4), standIn.student("Ben"))
        enrolled("Ana")
        open()
        compose.waitForText("Average Rating: 4.0")
        compose.onNodeWithContentDescription("Star 2").performClick()
        compose.waitForText("Average Rating: 3.0")
        compose.onNodeWithText("(2 ratings)").assertExists()
        compose.onNodeWithContentDescription("Star 2").performClick()
        compose.waitForText("Average Rating: 4.0")
        compose.onNodeWithText("(1 rating)").assertExists()
    }

    // Ticking every video of a lecture completes it, also after reopening the course.
    @Test fun lectureCompleted() {
        enrolled("Ana")
        // use closes this first screen, so the second open() has to reload progress from the
        // server.
        open().use {
            compose.waitForText("L1 - V1: Variables and Basic Types")
            compose.onNodeWithText("Lectures").performClick()
            compose.waitForText("Lecture 1")
            // The first two toggles belong to Lecture 1's videos; the second is scrolled into view
            // before it is clicked.
            compose.onAllNodes(isToggleable()).apply { get(0).performClick(); get(1).performScrollTo().performClick() }
            compose.waitForText("Lecture 1 - Completed")
        }
        open()
        // Reopening on L2 - V1 shows that the ticked videos now count as watched.
        compose.waitForText("L2 - V1: Functions and Lambdas")
        compose.onNodeWithText("Lectures").performClick()
        compose.waitForText("Lecture 2")
        // Lazy lists compose only the items in view, so Lecture 1 is scrolled back into view
        // before its text can be found.
        compose.onNode(list).performScrollToIndex(0)
        compose.waitForText("Lecture 1 - Completed")
    }

    // The grid shows the first page and loads the next at its end.
    @Test fun recommendations() {
        enrolled("Ana")
        open()
        compose.waitForText("L1 - V1: Variables and Basic Types")
        compose.onNodeWithText("Recommendations").performClick()
        compose.waitForText("Classes and Data Classes")
        // Index 3 is taken as the end of the first page; reaching it should make the grid load the
        // next page.
        compose.onNode(list).performScrollToIndex(3)
        compose.waitForText("Activities and the Lifecycle")
    }

    // The Shared Notes tab shows its fixed text.
    @Test fun sharedNotes() {
        enrolled("Ana")
        open()
        compose.waitForText("L1 - V1: Variables and Basic Types")
        // The tab may be off screen in the tab row, so it is scrolled into view before the click.
        compose.onNodeWithText("Shared Notes").performScrollTo().performClick()
        compose.waitForText("No Notes Approved by the Professor")
    }
}
