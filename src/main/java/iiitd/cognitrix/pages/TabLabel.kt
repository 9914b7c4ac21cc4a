/*
 * Renders one tab's title text, and highlights it when its index is the pager's current page.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class TabLabel(
    private val pagerState: PagerState,
    private val index: Int,
    private val tab: String
) {
    /**
     * This is an extension on ColumnScope because the Tab content lambda runs with that receiver.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Selected text uses onSurfaceVariant to match the indicator; with one line and visible
        // overflow, long titles draw past the tab's width instead of wrapping or being cut.
        Text(
            text = tab,
            modifier = Modifier.padding(vertical = 12.dp),
            color = if (pagerState.currentPage == index)
                MaterialTheme.colorScheme.onSurfaceVariant
            else
                MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible,
            maxLines = 1
        )
    }
}
