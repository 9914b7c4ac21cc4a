/*
 * Tests the My Notes tab of CourseActivity for v101, the video the course opens on for a new
 * student. Seed notes are posted to the server before launch, and the tests then add, edit, delete
 * or inspect notes through the UI. Each change is checked by waiting for text to appear or
 * disappear, and once by reading the server's stored notes.
 */
package iiitd.cognitrix

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import iiitd.cognitrix.pages.CourseActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The phone-sized screen set below keeps the note form and dialogs in view.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class NotesTest {
    @get:Rule(order = 0) val standIn = StandIn()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * Set by openNotes, so each test must call it first; emptyTitleRefused reads the server's
     * notes with it.
     */
    private lateinit var token: String

    /** Signs Ana in, enrolled in c1, with the given notes on v101 (its first video), and opens "My Notes". */
    private fun openNotes(vararg notes: Pair<String, String>) {
        token = standIn.student("Ana")
        standIn.call("POST", "api/courses/c1/enroll", token = token)
        notes.forEach { (t, c) -> standIn.call("POST", "api/videos/v101/notes", mapOf("title" to t, "contents" to c), token) }
        standIn.signIn(token)
        ActivityScenario.launch<CourseActivity>(
            Intent(ApplicationProvider.getApplicationContext(), CourseActivity::class.java).putExtra("courseId", "c1")
        )
        // The title is prefixed with lecture and video numbers, hence the substring match.
        compose.waitForText("Variables and Basic Types", substring = true)
        openTab("My Notes")
    }

    private fun openTab(tab: String) = compose.onNodeWithText(tab).performScrollTo().performClick()

    /**
     * The fields are found by their label text; replacement clears what was there, so an edit sets
     * the full new content.
     */
    private fun fillForm(title: String, content: String) {
        compose.onNodeWithText("Title").performTextReplacement(title)
        compose.onNodeWithText("Note").performTextReplacement(content)
    }

    /**
     * Waits up to 10 seconds until no node shows the text, for example until a form's button is
     * gone because the form has closed.
     */
    private fun waitGone(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    @Test fun emptyShowsPlaceholder() {
        openNotes()
        compose.waitForText("No notes yet")
    }

    @Test fun emptyTitleRefused() {
        openNotes()
        compose.waitForText("Add your first note")
        compose.onNodeWithText("Add your first note").performClick()
        fillForm("", "some text")
        compose.onNodeWithText("Save").performClick()
        compose.waitForText("Title and content are required")
        // The server's note list for v101 is still empty, as Gson parses it, so the refused note
        // was never sent.
        assertEquals(emptyList<Any>(), standIn.call("GET", "api/videos/v101/notes", token = token))
    }

    @Test fun addTwo() {
        openNotes()
        for ((t, c) in listOf("Vals" to "val is read-only", "Vars" to "var can change")) {
            // The Add Note icon is present even before any note exists, so both passes use it.
            compose.onNodeWithContentDescription("Add Note").performClick()
            fillForm(t, c)
            compose.onNodeWithText("Save").performClick()
            // Waiting for the form to close keeps the next click from landing on the open form.
            waitGone("Save")
        }
        compose.waitForText("2 notes")
    }

    @Test fun edit() {
        openNotes("Vals" to "val is read-only")
        compose.waitForText("Vals")
        compose.onNodeWithContentDescription("Edit note").performClick()
        fillForm("Vals", "val cannot be reassigned")
        compose.onNodeWithText("Update").performClick()
        waitGone("Update")
        compose.onNodeWithText("val cannot be reassigned").assertExists()
        // Moving to another tab removes the note from the screen; coming back shows it again with
        // the new content.
        openTab("Description")
        waitGone("val cannot be reassigned")
        openTab("My Notes")
        compose.waitForText("val cannot be reassigned")
    }

    @Test fun deleteAndCancel() {
        openNotes("Vals" to "one", "Vars" to "two")
        compose.waitForText("2 notes")
        // The first delete icon belongs to Vals; Cancel must leave both notes.
        compose.onAllNodesWithContentDescription("Delete note")[0].performClick()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("2 notes").assertExists()
        compose.onAllNodesWithContentDescription("Delete note")[0].performClick()
        compose.onNodeWithText("Delete").performClick()
        // The count changes to the singular "1 note" once a single note remains.
        compose.waitForText("1 note")
        compose.onNodeWithText("Vals").assertDoesNotExist()
    }

    @Test fun status() {
        openNotes("Vals" to "one")
        compose.waitForText("Vals")
        compose.onNodeWithContentDescription("Note status").performClick()
        // A newly posted note is expected to report a pending status.
        compose.waitForText("Status: pending")
    }
}
