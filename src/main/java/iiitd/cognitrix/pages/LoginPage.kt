/*
 * Lets a returning student log in by email and password, or move on to sign-up. The page keeps its
 * fields and its last error in remembered state and does no checking itself. It calls
 * LoginViewModel.login with a success callback that opens home and a failure callback that shows
 * the text it returns.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import iiitd.cognitrix.api.Api_data.LoginViewModel

@Composable
fun LoginPage(loginViewModel: LoginViewModel, context: Context, navController: NavHostController) {
    // remember keeps these values across recomposition, but not across an activity recreation such
    // as a rotation.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var message by remember { mutableStateOf<String?>(null) }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
    ) {
        Text("Welcome", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Text("Log in to continue learning", style = MaterialTheme.typography.bodyMedium)
        OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text("Email") }, singleLine = true)
        OutlinedTextField(
            password, { password = it }, Modifier.fillMaxWidth(), label = { Text("Password") }, singleLine = true,
            visualTransformation = PasswordVisualTransformation()
        )
        // This is set only from the failure callback, so any message shown here, including one
        // about missing fields, comes from that callback.
        message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(
            onClick = {
                loginViewModel.login(context, email, password, {
                    // Removing login inclusive means Back from home does not return to this page.
                    navController.navigate("home") { popUpTo("login") { inclusive = true } }
                }, { message = it })
            },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Log in") }
        // Pushes sign-up on top, leaving this page under it on the back stack.
        TextButton(onClick = { navController.navigate("signup") }, modifier = Modifier.fillMaxWidth()) {
            Text("New here? Sign up")
        }
    }
}
