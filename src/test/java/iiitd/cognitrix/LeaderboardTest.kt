/*
 * Tests the leaderboard and profile pages of MainActivity, which are reached from the bottom bar.
 * Students and their watched videos or enrollments are created on the server before the app
 * starts, so rank, points and badge come from the server's scoring.
 */
package iiitd.cognitrix

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
class LeaderboardTest {
    @get:Rule(order = 0) val standIn = StandIn()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * Stores the token, launches the app and taps the bottom bar item for the page; callers then
     * wait for the data themselves.
     */
    private fun open(token: String, page: String) {
        standIn.signIn(token)
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithContentDescription(page).performClick()
    }

    // Three students with 3, 1 and 0 watched videos are ranked in order; a row opens its record.
    @Config(qualifiers = "h800dp")
    @Test fun ranksStudents() {
        // Cleo watches nothing but still has to appear, in third place.
        val ana = standIn.student("Ana"); val ben = standIn.student("Ben"); standIn.student("Cleo")
        listOf("v101", "v102", "v103").forEach { standIn.call("POST", "api/videos/$it/watched", token = ana) }
        standIn.call("POST", "api/videos/v201/watched", token = ben)
        open(ben, "Rank")
        compose.waitForText("#3")
        // Each row is found by the merged node that has both its rank and its name; sorted top
        // edges mean that #1 to #3 run down the screen in order.
        val tops = listOf("#1" to "Ana", "#2" to "Ben", "#3" to "Cleo").map { (rank, name) ->
            compose.onNode(hasText(rank) and hasText(name)).fetchSemanticsNode().boundsInRoot.top
        }
        assertEquals(tops.sorted(), tops)
        compose.onNode(hasText("#2") and hasText("Ben")).performClick()
        // Ben's single watched video is expected to give 10 points, rank #2 and a Bronze badge.
        compose.waitForText("Points: 10")
        listOf("Rank: #2", "Badge: Bronze").forEach { compose.onNodeWithText(it).assertExists() }
    }

    // A failed fetch shows the error banner.
    @Test fun showsError() {
        standIn.signIn(standIn.student("Ana"))
        ActivityScenario.launch(MainActivity::class.java)
        // Stopping the server after launch but before the Rank tap makes the leaderboard request
        // fail.
        standIn.after()
        compose.onNodeWithContentDescription("Rank").performClick()
        // substring is set because the banner may show more than this phrase.
        compose.waitForText("Could not load the leaderboard", substring = true)
    }

    // The profile shows the student's name, email, rank, badge and course count.
    @Test fun showsProfile() {
        val ana = standIn.student("Ana")
        // Two enrollments give the course count of 2; one watched video puts Ana at #1 with
        // Bronze.
        listOf("c1", "c2").forEach { standIn.call("POST", "api/courses/$it/enroll", token = ana) }
        standIn.call("POST", "api/videos/v101/watched", token = ana)
        open(ana, "Profile")
        compose.waitForText("#1")
        listOf("Ana", "ana@example.com", "Bronze", "2").forEach { compose.onNodeWithText(it).assertExists() }
    }

    // A student who watched nothing has no rank and no badge.
    @Test fun showsNoRank() {
        open(standIn.student("Ben"), "Profile")
        compose.waitForText("ben@example.com")
        // Both rank and badge show N/A when nothing has been watched.
        compose.onAllNodesWithText("N/A").assertCountEquals(2)
    }
}
