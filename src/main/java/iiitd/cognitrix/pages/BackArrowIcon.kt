package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Back arrow icon content.
internal object BackArrowIcon : Function2<Composer, Int, Unit> {
  /**
   * Skips only when the changed bits equal 2, meaning no argument is flagged as different, and the
   * composer allows skipping; otherwise the 24 dp back arrow is emitted again.
   */
  override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: reuse the previous group.
        if ((changed and 0xb) == 2 && composer.skipping) {
            // The icon emitted last time stays on screen unchanged.
            composer.skipToGroupEnd()
        } else {
            // A plain invoke cannot call composables: they run in a composable lambda on this composer.
            (@Composable {
            // The "Back" description is what accessibility services read for this arrow.
            Icon(
                Icons.Default.ArrowBack,
                "Back",
                Modifier.size(24.dp)
            )
            } as Function2<Composer, Int, Unit>)(composer, changed)
        }
    }
}
