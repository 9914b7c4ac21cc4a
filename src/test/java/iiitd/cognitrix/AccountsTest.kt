/*
 * Drives the app through its account flows from end to end: opening at login with no token,
 * sign-up, login errors, staying signed in after a restart, and the logout sheet. By rule order,
 * the standIn rule is set up first and prepares students or a signed-in state before MainActivity
 * starts. The empty compose rule starts no activity, so each test launches MainActivity itself and
 * finds nodes by exact text or content description.
 */
package iiitd.cognitrix

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AccountsTest {
    /**
     * Order 0 makes this the outer rule, so it is set up before the compose rule.
     */
    @get:Rule(order = 0) val standIn = StandIn()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * Finds a text field by its label text and types into it.
     */
    private fun type(field: String, text: String) = compose.onNodeWithText(field).performTextInput(text)

    private fun launchSignedIn() {
        standIn.signIn(standIn.student("Ana"))
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("My learnings")
    }

    @Test fun noTokenOpensLogin() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("Welcome")
        // onNodeWithText matches the whole text by default, so "Log in" finds the button and not
        // "Log in to continue learning".
        compose.onNodeWithText("Log in").assertExists()
    }

    @Test fun signUpRefusesEmptyFieldThenCreatesUser() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("New here? Sign up").performClick()
        type("Full name", "Ana Roy")
        type("Email", "ana@example.com")
        // Password is still empty here, so this first attempt must fail.
        compose.onNodeWithText("Sign up").performClick()
        compose.waitForText("All fields are required")
        type("Password", "secret1")
        compose.onNodeWithText("Sign up").performClick()
        compose.waitForText("Welcome")
        // Logs in through standIn directly to show the account exists with the password that was
        // typed.
        val login = standIn.call("POST", "api/auth/login", mapOf("email" to "ana@example.com", "password" to "secret1")) as Map<*, *>
        assertTrue(login["token"] is String)
    }

    @Test fun logInRefusesEmptyFieldAndWrongPassword() {
        standIn.student("Ana")
        ActivityScenario.launch(MainActivity::class.java)
        type("Email", "ana@example.com")
        compose.onNodeWithText("Log in").performClick()
        compose.waitForText("Email and password are required")
        type("Password", "wrong")
        compose.onNodeWithText("Log in").performClick()
        compose.waitForText("Invalid email or password")
        compose.onNodeWithText("Welcome").assertExists()
    }

    @Test fun logInOpensHomeAndRestartKeepsIt() {
        standIn.student("Ana")
        // use closes the first activity, so the second launch starts fresh and can reach home only
        // through the stored token.
        ActivityScenario.launch(MainActivity::class.java).use {
            type("Email", "ana@example.com")
            type("Password", "secret1")
            compose.onNodeWithText("Log in").performClick()
            compose.waitForText("My learnings")
        }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("My learnings")
    }

    @Test fun logoutReturnsToLoginForGood() {
        launchSignedIn()
        // The test expects the Info icon to open the logout sheet.
        compose.onNodeWithContentDescription("Info").performClick()
        compose.onNodeWithText("Logout").performClick()
        compose.waitForText("Welcome")
        // A relaunch still shows login, which shows the token was removed and not just the screen
        // changed.
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("Welcome")
    }

    @Test fun cancelKeepsYouHome() {
        launchSignedIn()
        compose.onNodeWithContentDescription("Info").performClick()
        compose.onNodeWithText("Cancel").performClick()
        // Waits until the sheet's question is gone, so the home check below runs only after the
        // sheet closes.
        compose.waitUntil { compose.onAllNodesWithText("Are you sure you want to logout?").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("My learnings").assertExists()
    }
}
