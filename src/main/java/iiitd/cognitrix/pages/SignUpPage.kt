package iiitd.cognitrix.pages

import android.widget.Toast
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import iiitd.cognitrix.api.Api_data.LoginViewModel

@Composable
fun SignUpPage(navController: NavHostController, loginViewModel: LoginViewModel) {
    val context = LocalContext.current
    // remember, unlike rememberSaveable, keeps these only while the page stays composed, so typed
    // values are lost when the activity is recreated, for example on rotation.
    var fullName by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // null hides the error line. Each failure message from signup replaces it, and it is not
    // cleared on success because success navigates away.
    var message by remember { mutableStateOf<String?>(null) }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
    ) {
        Text("Create your account", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        OutlinedTextField(fullName, { fullName = it }, Modifier.fillMaxWidth(), label = { Text("Full name") }, singleLine = true)
        OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text("Email") }, singleLine = true)
        OutlinedTextField(
            password, { password = it }, Modifier.fillMaxWidth(), label = { Text("Password") }, singleLine = true,
            visualTransformation = PasswordVisualTransformation()
        )
        message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(
            onClick = {
                loginViewModel.signup(context, fullName, email, password, {
                    Toast.makeText(context, "Account created, please log in", Toast.LENGTH_SHORT).show()
                    // popUpTo("signup") with inclusive removes the sign-up page from the back
                    // stack, so Back from login does not return to the filled form.
                    navController.navigate("login") { popUpTo("signup") { inclusive = true } }
                }, { message = it })
            },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Sign up") }
        // There is no popUpTo here, so sign-up stays on the back stack under login.
        TextButton(onClick = { navController.navigate("login") }, modifier = Modifier.fillMaxWidth()) {
            Text("Already have an account? Log in")
        }
    }
}
