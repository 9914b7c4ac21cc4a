/*
 * Renders the body of a logout confirmation sheet inside a column: a prompt, a red Logout button
 * and a Cancel button. Both buttons write false to the shared isPopupVisible state that the caller
 * owns. Only Logout goes on to Home.handleLogout with the preferences, the login view model and
 * the nav controller.
 */
package iiitd.cognitrix.pages

import android.content.SharedPreferences
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import iiitd.cognitrix.api.Api_data.LoginViewModel

@Composable
fun ColumnScope.LogoutSheetContent(
    isPopupVisible: MutableState<Boolean>,
    sharedPref: SharedPreferences,
    loginViewModel: LoginViewModel,
    navController: NavHostController
) {
    // The explicit 22.sp fontSize takes precedence over the size in titleMedium, so only the font
    // weight and other attributes come from the style.
    Text(
        text = "Are you sure you want to logout?",
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
        color = MaterialTheme.colorScheme.primary,
        fontSize = 22.sp
    )
    // The flag is cleared before handleLogout runs, so the sheet is marked hidden before logout
    // and any navigation it triggers.
    TextButton(
        onClick = {
            isPopupVisible.value = false
            Home.handleLogout(sharedPref, loginViewModel, navController)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 2.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.textButtonColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Text("Logout", style = MaterialTheme.typography.titleMedium, color = Color.Red)
    }

    // Cancel only hides the sheet and leaves sharedPref and navigation untouched; its
    // half-transparent tertiary background sets it apart from Logout's surface color.
    TextButton(
        onClick = { isPopupVisible.value = false },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 1.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.textButtonColors(containerColor = MaterialTheme.colorScheme.tertiary.copy(alpha = 0.5f))
    ) {
        Text(
            "Cancel",
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
