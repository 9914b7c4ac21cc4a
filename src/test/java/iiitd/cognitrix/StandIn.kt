package iiitd.cognitrix

import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import iiitd.cognitrix.api.ApiClient
import org.junit.rules.ExternalResource
import java.net.HttpURLConnection
import java.net.URL

/** Runs the stand-in server from stubs/ for one test, fresh each time, and sets up its state directly. */
class StandIn : ExternalResource() {
    private var process: Process? = null

    public override fun before() {
        // node must be on the PATH and stubs/ must be reachable from the working directory; stderr
        // is merged so one read covers both streams.
        process = ProcessBuilder("node", "stubs/server.js").redirectErrorStream(true).start()
        // Blocks until the server prints its first line, so no request races its start; if it dies
        // silently, readLine returns null and the test goes on.
        process!!.inputStream.bufferedReader().readLine() // "stand-in listening on ..."
    }

    public override fun after() {
        // Waiting for the exit lets the next test's server take the same port.
        process?.destroy()
        process?.waitFor()
    }

    /** Sends one request; returns the answer's JSON (an object or an array). */
    fun call(method: String, path: String, body: Map<String, Any>? = null, token: String? = null): Any? {
        // Fixed host and port, the same ones the chat page is loaded from.
        val connection = URL("http://127.0.0.1:8090/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        }
        // HttpURLConnection throws when reading inputStream on codes of 400 and up, so error
        // bodies are read from errorStream.
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        // Objects come back as maps and numbers as doubles; an empty body gives null.
        return Gson().fromJson(stream.bufferedReader().readText(), Any::class.java)
    }

    /** Signs up a student and logs in; returns the token. */
    fun student(name: String, password: String = "secret1"): String {
        // The email is the lowercased name with a fixed domain, so each name maps to one account.
        val email = "${name.lowercase()}@example.com"
        // The signup answer is ignored; the login below fails the cast if no account exists.
        call("POST", "api/auth/signup", mapOf("fullName" to name, "email" to email, "password" to password))
        val login = call("POST", "api/auth/login", mapOf("email" to email, "password" to password)) as Map<*, *>
        return login["token"] as String
    }

    /** Stores the token where the app keeps it, as a login would. */
    fun signIn(token: String) {
        // commit() writes at once, so an activity launched right after finds the token.
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(ApiClient.PREFS, Context.MODE_PRIVATE).edit()
            .putString(ApiClient.TOKEN_KEY, token).commit()
    }
}

/** Waits until the screen shows the text: the app's requests to the stand-in run off the main thread. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(30_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
