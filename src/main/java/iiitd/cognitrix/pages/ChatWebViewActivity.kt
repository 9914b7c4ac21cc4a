/*
 * Hosts a platform WebView inside Compose through AndroidView, under a Material 3 top app bar. The
 * address comes from ApiClient.setting, so it is set in the string resources and not in code.
 */
package iiitd.cognitrix.pages

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import iiitd.cognitrix.api.ApiClient
import iiitd.cognitrix.ui.theme.CognitrixTheme

// The chat assistant: the page at the chat_url setting, under a bar whose arrow leaves it.
class ChatWebViewActivity : ComponentActivity() {
    /**
     * TopAppBar is marked experimental in Material 3, so onCreate opts in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CognitrixTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = { Text("Chat Assistant") },
                            navigationIcon = {
                                IconButton(onClick = { finish() }) {
                                    Icon(Icons.Default.ArrowBack, "Back", Modifier.size(24.dp))
                                }
                            }
                        )
                    }
                ) { paddingValues ->
                    AndroidView(
                        factory = {
                            WebView(it).apply {
                                // JavaScript is off by default in a WebView, so scripted pages
                                // need this.
                                settings.javaScriptEnabled = true
                                // With a WebViewClient set, links the page follows load inside
                                // this WebView instead of being handed to another app.
                                webViewClient = WebViewClient()
                                // This runs once, in the factory, so recomposition does not reload
                                // the page.
                                loadUrl(ApiClient.setting(context, "chat_url"))
                            }
                        },
                        modifier = Modifier.padding(paddingValues).fillMaxSize()
                    )
                }
            }
        }
    }
}
