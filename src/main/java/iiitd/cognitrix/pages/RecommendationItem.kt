/*
 * Adapts one grid cell to the course page's VideoItem, passing it the recommended video at the
 * cell index from shared state.
 */
package iiitd.cognitrix.pages

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import iiitd.cognitrix.api.Dataload.RecommendationVideo

internal class RecommendationItem(
    private val page: CoursePage,
    private val context: Context,
    private val onVideoSelected: (String) -> Unit,
    private val relatedVideos: State<List<RecommendationVideo>>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) {
        // Index i must lie within relatedVideos.value, and reading the State here recomposes the
        // cell when the list changes.
        page.VideoItem(relatedVideos.value[i], context, onVideoSelected)
    }
}
