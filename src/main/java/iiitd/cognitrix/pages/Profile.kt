/*
 * Shows the signed-in student's profile card. ProfileScreen asks for fresh student info once on
 * entry. It then observes that info and the ongoing courses and gives both to ProfileCardContent.
 * StatItem draws one figure with its icon and caption.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import iiitd.cognitrix.api.Api_data.LoginViewModel
import iiitd.cognitrix.api.Dataload.CourseViewModel

class Profile {
    @Composable
    fun ProfileScreen(modifier: Modifier, context: Context, loginViewModel: LoginViewModel, courseViewModel: CourseViewModel) {
        // Keyed on Unit, so it runs once each time the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { refreshStudentInfo(loginViewModel, context) }

        // This is null until student info is loaded, and the card receives the nullable value.
        val userData = loginViewModel.studentInfo.observeAsState()
        // The card receives this State, which starts as an empty list.
        val ongoing = courseViewModel.ongoingCourses.observeAsState(emptyList())

        Column(modifier = modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
            ) {
                // this@Profile is the Profile instance, not the Card's column scope.
                ProfileCardContent(userData.value, ongoing, this@Profile).Content()
            }
        }
    }

    @Composable
    fun StatItem(icon: Painter, title: String, value: String) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The caption doubles as the content description, so accessibility tools read the same
            // title shown below the value.
            Icon(
                painter = icon,
                contentDescription = title,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Text(
                value,
                modifier = Modifier.padding(top = 4.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(title, color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.bodySmall)
        }
    }
}
