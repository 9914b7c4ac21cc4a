/*
 * Builds a Compose profile card showing the student's name, email, a divider and a row of three
 * stats. All data comes from the constructor: a nullable student-info response, a State holding
 * the ongoing course list, and a Profile whose StatItem composable draws each stat. Every
 * displayed value falls back to placeholder text when its source is null or blank, so the card
 * still renders before the data loads.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import iiitd.cognitrix.R
import iiitd.cognitrix.api.Api_data.StudentInfoResponse
import iiitd.cognitrix.api.Dataload.Course

/**
 * userData may be null, so every read below goes through a safe call and a null response shows
 * only placeholders.
 */
class ProfileCardContent(
    private val userData: StudentInfoResponse?,
    private val ongoingCourses: State<List<Course>>,
    private val profile: Profile // Pass Profile instance for reusing composables
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top, // Content starts from the top
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Display Name or Fallback
            val name = userData?.fullName.takeIf { !it.isNullOrBlank() } ?: "Name not available"
            Text(
                text = name,
                color = MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )

            // Display Email with Icon
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    imageVector = Icons.Filled.Email,
                    contentDescription = "Email",
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.onPrimaryContainer
                )
                // Same rule as the name: a blank or missing email shows "Email not available".
                val email = userData?.email.takeIf { !it.isNullOrBlank() } ?: "Email not available"
                Text(
                    text = email,
                    modifier = Modifier.padding(start = 4.dp),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // fillMaxWidth comes after the horizontal padding, so the line spans the width minus
            // 32dp on each side.
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 16.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary
            )

            // Stats using StatItem
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // StatItem is borrowed from the Profile instance so the stats look the same as
                // elsewhere on that screen.
                profile.StatItem( // Use profile instance to call StatItem
                    icon = painterResource(id = R.drawable.rank),
                    title = "Rank",
                    value = if (userData?.rank != null && userData.rank != 0) "#${userData.rank}" else "N/A"
                )
                profile.StatItem( // Use profile instance to call StatItem
                    icon = painterResource(id = R.drawable.badge),
                    title = "Badge",
                    value = userData?.badge.takeIf { !it.isNullOrBlank() } ?: "N/A"
                )
                // Reading ongoingCourses.value inside this composable ties it to that State, so
                // the count recomposes when the list changes. For example, three courses show "3".
                profile.StatItem( // Use profile instance to call StatItem
                    icon = painterResource(id = R.drawable.courses),
                    title = "Courses",
                    value = ongoingCourses.value?.size?.toString() ?: "0"
                )
            }
        }
    }
}
