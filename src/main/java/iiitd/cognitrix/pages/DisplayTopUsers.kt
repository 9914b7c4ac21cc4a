/*
 * Shows a card headed "Top Learners" above a horizontally scrolling row with one TopUserCard per
 * entry of topUsers. A tap on an entry is passed to onUserClick along with that entry. As an
 * extension on Leaderboard, it can only be called where a Leaderboard receiver is in scope.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import iiitd.cognitrix.api.Dataload.LeaderData

/**
 * Entries appear in the order given, with no sorting or trimming here, so the caller decides
 * ranking and count. An empty list leaves the heading above an empty row.
 */
@Composable
fun Leaderboard.DisplayTopUsers(
    topUsers: List<LeaderData>,
    onUserClick: (LeaderData) -> Unit
) {
    Card {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "Top Learners",
                modifier = Modifier.padding(bottom = 16.dp),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )

            // LazyRow composes only the entries near the visible area. It puts 12 dp between
            // entries and 4 dp before the first and after the last.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                contentPadding = PaddingValues(horizontal = 4.dp)
            ) {
                items(
                    items = topUsers
                ) { record ->
                    TopUserCard(
                        user = record,
                        onClick = { onUserClick(record) }
                    )
                }
            }
        }
    }
}
