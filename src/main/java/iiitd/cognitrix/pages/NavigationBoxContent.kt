/*
 * Draws one navigation entry that reflects whether its page is the one a pager is showing. Each
 * check compares the pager's current page with this entry's index. The same result picks the icon
 * image, its tint, and whether the label is shown, so all three change together when the page
 * changes.
 */
package iiitd.cognitrix.pages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.spring
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Owns no state of its own; the selected look comes entirely from the shared pager state read at
 * composition time.
 */
class NavigationBoxContent(
    private val pagerState: PagerState,
    private val pageIndex: Int,
    private val iconFilledRes: Int,
    private val iconOutlineRes: Int,
    private val label: String,
) {
    /**
     * Declared on RowScope, so it can only be called from inside a Row's content.
     */
    @Composable
    fun RowScope.Content() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter =
                    painterResource(
                        if (pagerState.currentPage == pageIndex) {
                            iconFilledRes
                        } else {
                            iconOutlineRes
                        },
                    ),
                contentDescription = label,
                modifier =
                    Modifier
                        .size(28.dp)
                        .padding(start = 2.dp),
                tint =
                    if (pagerState.currentPage == pageIndex) {
                        MaterialTheme.colorScheme.onSurface
                    } else {
                        MaterialTheme.colorScheme.tertiary
                    },
            )
            // Only the selected entry shows its label, so the entry's width grows and shrinks as
            // pages change. A damping ratio of 0.75 is below 1, so the springs overshoot slightly
            // before settling.
            AnimatedVisibility(
                visible = pagerState.currentPage == pageIndex,
                enter =
                    fadeIn(spring(dampingRatio = 0.75f), initialAlpha = 0f) +
                        expandHorizontally(
                            spring(dampingRatio = 0.75f),
                        ),
                exit =
                    fadeOut(spring(dampingRatio = 0.75f), targetAlpha = 0f) +
                        shrinkHorizontally(
                            spring(dampingRatio = 0.75f),
                        ),
            ) {
                NavigationLabel(label)
            }
        }
    }
}
