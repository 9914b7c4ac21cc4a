/*
 * Tests MainActivity's home page for a signed-in student: the lists of ongoing and available
 * courses, enrolling from the screen, and the bottom bar, swipes and top buttons that move to
 * other pages or start other screens. Each test seeds the server through StandIn, stores a token,
 * launches the activity and waits on visible text. Robolectric records activities the app starts
 * instead of opening them, so nextStarted() reads them back as intents. It also runs the posted
 * toasts so that their text can be checked.
 */
package iiitd.cognitrix

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import iiitd.cognitrix.pages.ChatWebViewActivity
import iiitd.cognitrix.pages.CourseActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The tall screen set below is meant to let every course card be composed without scrolling.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1400dp")
class HomeTest {
    @get:Rule(order = 0) val standIn = StandIn()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * The token has to be stored before launch, because the app reads it at start; "Kotlin
     * Fundamentals" appearing shows that the course lists have loaded.
     */
    private fun launchAs(token: String) {
        standIn.signIn(token)
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("Kotlin Fundamentals")
    }

    /**
     * Toasts are posted to the main looper, so each poll first idles it and then compares the
     * latest toast text, giving up after 30 seconds.
     */
    private fun waitForToast(text: String) =
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == text }

    /**
     * Takes the next recorded intent off Robolectric's queue of started activities, so each call
     * returns a different start.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test fun newStudentSeesNoOngoingAndTheAvailableCourses() {
        launchAs(standIn.student("Ana"))
        compose.onNodeWithText("No courses here yet").assertExists()
        compose.onNodeWithText("Building Android Apps").assertExists()
        compose.onNodeWithText("Data Structures and Algorithms").assertExists()
    }

    @Test fun enrollingMovesCoursesToOngoingAndRefusesTwice() {
        val token = standIn.student("Ana")
        launchAs(token)
        // There are three Enroll buttons at first; each successful enrollment moves that course to
        // ongoing, so the wait counts buttons down from 3 to 2 to 1.
        compose.onAllNodesWithText("Enroll")[0].performClick()
        waitForToast("Successfully enrolled in Kotlin Fundamentals")
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Enroll").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText("Enroll")[0].performClick()
        waitForToast("Successfully enrolled in Building Android Apps")
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Enroll").fetchSemanticsNodes().size == 1 }
        // Two ongoing courses with nothing watched each show "0% complete".
        compose.onAllNodesWithText("0% complete").assertCountEquals(2)
        // This enrolls c3 behind the app's back, so its Enroll button is still shown; the server's
        // refusal then reaches the user as a toast.
        standIn.call("POST", "api/courses/c3/enroll", token = token)
        compose.onNodeWithText("Enroll").performClick()
        waitForToast("Enrollment failed: Already enrolled")
    }

    @Test fun tappingAnOngoingCourseOpensIt() {
        val token = standIn.student("Ana")
        standIn.call("POST", "api/courses/c2/enroll", token = token)
        launchAs(token)
        compose.waitForText("0% complete")
        compose.onNodeWithText("Building Android Apps").performClick()
        val intent = nextStarted()
        // The card starts CourseActivity with the tapped course's id in the courseId extra.
        assertEquals(CourseActivity::class.java.name, intent.component?.className)
        assertEquals("c2", intent.getStringExtra("courseId"))
    }

    @Test fun bottomBarAndSwipesChangePageAndTitle() {
        launchAs(standIn.student("Ana"))
        compose.onNodeWithText("My learnings").assertExists()
        compose.onNodeWithContentDescription("Rank").performClick()
        compose.waitForText("Leaderboard")
        // A left swipe moves from the Rank page to the next page, Profile; the title follows the
        // page each time.
        compose.onRoot().performTouchInput { swipeLeft() }
        compose.waitForText("My Profile")
        compose.onNodeWithContentDescription("Home").performClick()
        compose.waitForText("My learnings")
    }

    @Test fun feedbackAndChatStartTheirScreens() {
        launchAs(standIn.student("Ana"))
        compose.onNodeWithContentDescription("Feedback").performClick()
        val feedback = nextStarted()
        // Feedback opens its form through an ACTION_VIEW intent with the form's address as data.
        assertEquals(Intent.ACTION_VIEW, feedback.action)
        assertEquals("https://feedback.example/form", feedback.dataString)
        compose.onNodeWithContentDescription("Chat").performClick()
        assertEquals(ChatWebViewActivity::class.java.name, nextStarted().component?.className)
    }

    @Test fun chatScreenLoadsTheChatPageAndBackLeavesIt() {
        // The chat screen is launched directly, without a token, and use closes it at the end.
        ActivityScenario.launch(ChatWebViewActivity::class.java).use { scenario ->
            compose.waitForText("Chat Assistant")
            scenario.onActivity { activity ->
                val webView = activity.window.decorView.findWebView()!!
                // The WebView's last loaded URL is the chat page on the same local host and port
                // that StandIn.call uses.
                assertEquals("http://127.0.0.1:8090/chat", shadowOf(webView).lastLoadedUrl)
            }
            compose.onNodeWithContentDescription("Back").performClick()
            scenario.onActivity { assertEquals(true, it.isFinishing) }
        }
    }

    /**
     * Searches the view tree depth first in child order and returns the first WebView it finds; a
     * view that is neither a WebView nor a group yields null.
     */
    private fun android.view.View.findWebView(): android.webkit.WebView? = when (this) {
        is android.webkit.WebView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }
}
