/*
 * Shows the ranked students and a details dialog. LeaderboardScreen refreshes course data once on
 * entry, then observes the leaderboard, its error text and the signed-in student's info. It lays
 * out an animated error banner, the Top Learners row and a weighted list with one row per student.
 * The Top Learners row and each per-student row receive the selected-record and dialog-flag
 * states, and the dialog appears only when the flag is raised and a record is set. TopUserCard and
 * LeaderboardCardContent each draw a single student, choosing a medal or a trophy by rank.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import iiitd.cognitrix.R
import iiitd.cognitrix.api.Api_data.LoginViewModel
import iiitd.cognitrix.api.Dataload.CourseViewModel
import iiitd.cognitrix.api.Dataload.LeaderData

class Leaderboard {
    @Composable
    fun LeaderboardScreen(modifier: Modifier, courseViewModel: CourseViewModel, loginViewModel: LoginViewModel, navController: NavHostController, context: Context) {
        // Leaderboard first, then the student info that gives the user's own rank
        LaunchedEffect(Unit) { courseViewModel.refresh(context, loginViewModel) }

        // An empty list until the first load, so no rows are drawn before data arrives.
        val leaderboardState = courseViewModel.leaderboard.observeAsState(emptyList())
        // An empty string means there is no error and keeps the banner hidden.
        val leaderboardError = courseViewModel.leaderboardError.observeAsState("")
        val studentInfo = loginViewModel.studentInfo.observeAsState()
        // This is 0 until the student info loads, and it is handed to every row along with the
        // list.
        val userRank = studentInfo.value?.rank ?: 0

        // The dialog flag and the record it shows are separate states, and the dialog needs both.
        val showDialog = remember { mutableStateOf(false) }
        val selectedRecord = remember { mutableStateOf<LeaderData?>(null) }

        Column(modifier = modifier) {
            AnimatedVisibility(
                visible = leaderboardError.value.isNotEmpty(),
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                // The banner gets the State itself, not a copied string.
                ErrorBanner(leaderboardError)
            }

            // Top Learners row; its list wraps its single item
            Content(leaderboardState, showDialog, selectedRecord)

            // One row per student; the weight bounds this list below the top row
            val list = leaderboardState.value
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                // Every row receives the whole list plus its own index.
                items(list.size) { index ->
                    LeaderboardItemContent(list, userRank, selectedRecord, showDialog)(this, index)
                }
            }
        }

        // Details of the tapped card or row
        val record = selectedRecord.value
        // The value is copied to a local first so the null check can smart-cast it; Kotlin cannot
        // smart-cast the State.value property directly.
        if (showDialog.value && record != null) {
            AlertDialog(
                onDismissRequest = { showDialog.value = false },
                confirmButton = {
                    TextButton(onClick = { showDialog.value = false }) { Text("Close") }
                },
                title = { Text(record.fullName, fontWeight = FontWeight.Bold) },
                text = {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text("Rank: #${record.rank}")
                        Text("Points: ${record.points}")
                        // A blank or whitespace-only badge reads N/A.
                        Text("Badge: ${record.badge.ifBlank { "N/A" }}")
                    }
                }
            )
        }
    }
}

// Placeholder medal for a rank: gold, silver and bronze for the top three, a coin for the rest
private fun medalFor(rank: Int): Int = when (rank) {
    // Any rank other than 1 to 3, such as 4 or 0, falls through to the coin.
    1 -> R.drawable.gold
    2 -> R.drawable.silver
    3 -> R.drawable.bronze
    else -> R.drawable.coin
}

@Composable
fun TopUserCard(user: LeaderData, onClick: () -> Unit) {
    // The card has a fixed 110dp width, so a long name is cut to one line with an ellipsis instead
    // of widening the card.
    Card(onClick = onClick, modifier = Modifier.width(110.dp)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = medalFor(user.rank)),
                contentDescription = "Rank ${user.rank}",
                modifier = Modifier.size(48.dp)
            )
            Text(
                user.fullName,
                modifier = Modifier.padding(top = 8.dp),
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                "${user.points} pts",
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Returns a ColumnScope lambda for the caller to place inside its own card; the row fills whatever
 * size that card gives.
 */
fun LeaderboardCardContent(data: LeaderData): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("#${data.rank}", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        // Only an upper bound is checked, so ranks 1, 2 and 3 show the trophy, and so do 0 or
        // negative ranks.
        if (data.rank <= 3) {
            Icon(
                painter = painterResource(id = R.drawable.trophy),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
        // The name's weight takes all the width left over, which pushes the points and badge to
        // the row's end and ellipsizes a long name.
        Text(
            data.fullName,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyLarge
        )
        Text("${data.points} pts", style = MaterialTheme.typography.bodyMedium)
        // No badge text is drawn when the badge is blank.
        if (data.badge.isNotBlank()) {
            Text(data.badge, color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}
