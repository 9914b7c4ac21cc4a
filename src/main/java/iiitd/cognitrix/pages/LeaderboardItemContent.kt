/*
 * Renders one leaderboard row as a clickable card for a lazy list, given the row index. Its
 * elevation springs toward a target chosen from the row's rank and whether that rank equals the
 * user's rank. A tap writes the row into the shared selectedRecord state and then sets showDialog,
 * so any observer of those two states sees which record was tapped.
 */
package iiitd.cognitrix.pages

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import iiitd.cognitrix.api.Dataload.LeaderData

internal class LeaderboardItemContent(
    val items: List<LeaderData>,
    val userRank: Int,
    val selectedRecord: MutableState<LeaderData?>,
    val showDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, otherwise the lookup throws.
        val data = items[index]

        val itemRank = data.rank
        // The current user is matched by rank only, so rows sharing the user's rank are all
        // highlighted.
        val isCurrentUser = itemRank == userRank


        // animate elevation properties
        // Smooth out animation for elevation changes
        val elevationTarget = when {
            // The current-user case is checked first, so a user ranked 2 gets 8.dp, not the
            // top-three 6.dp.
            isCurrentUser -> 8.dp
            itemRank <= 3 -> 6.dp
            else -> 4.dp
        }


        // When the target changes between recompositions, the spring animates from the current
        // value, with a low-stiffness bounce.
        val animatedElevation = animateDpAsState(
            targetValue = elevationTarget,
            animationSpec = spring(
                stiffness = Spring.StiffnessLow,
                dampingRatio = Spring.DampingRatioMediumBouncy
            )
        )

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(vertical = 4.dp)
                .clickable(
                    onClick = {
                        selectedRecord.value = data
                        showDialog.value = true
                    }
                ),
            colors = CardDefaults.cardColors(
                containerColor = if (isCurrentUser) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.primaryContainer
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = animatedElevation.value
            ),
            content = LeaderboardCardContent(data)
        )

        // This adds 4.dp of gap on top of the card's own vertical padding.
        Spacer(modifier = Modifier.height(4.dp))
    }
}
