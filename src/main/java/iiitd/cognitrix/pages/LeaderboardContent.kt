/*
 * Lays out the leaderboard as a vertical lazy list whose single item is the top-users card, fed
 * the first 20 entries of leaderboardState. A tap stores the entry in selectedRecord and then sets
 * showDialog, so observers find the record in place once the dialog flag turns true.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import iiitd.cognitrix.api.Dataload.LeaderData

@Composable
fun Leaderboard.Content(
    leaderboardState: State<List<LeaderData>>,
    showDialog: MutableState<Boolean>,
    selectedRecord: MutableState<LeaderData?>
) {
    LazyColumn(
        modifier = Modifier.padding(vertical = 16.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            DisplayTopUsers(
                topUsers = leaderboardState.value.take(20),
                onUserClick = remember(showDialog) {
                    { record: LeaderData ->
                        selectedRecord.value = record
                        showDialog.value = true
                    }
                }
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}
