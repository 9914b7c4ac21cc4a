/*
 * Disposal hook for a Compose DisposableEffect that calls the view model's reloadRecommendation
 * when the effect leaves composition.
 */
package iiitd.cognitrix.pages

import androidx.compose.runtime.DisposableEffectResult
import iiitd.cognitrix.api.Dataload.CourseViewModel

class RecommendationDisposable(
    private val viewModel: CourseViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.reloadRecommendation()
    }
}
