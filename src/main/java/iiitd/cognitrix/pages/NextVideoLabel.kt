package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

/**
 * This is button content; the scope parameter is not read, and the text draws on theme values.
 */
internal object NextVideoLabel : Function3<RowScope, Composer, Int, Unit> {
  /**
   * Mask 0x51 checks the scope bits as well as the changed bits; a result of 16 with skipping
   * allowed means the earlier output stays.
   */
  override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: reuse the previous group.
        if ((changed and 0x51) == 16 && composer.skipping) {
            // The Text emitted last time stays in place, and the composer is moved past this group
            // so later groups stay aligned.
            composer.skipToGroupEnd()
        } else {
            // A plain invoke cannot call composables: they run in a composable lambda on this composer.
            (@Composable {
            // The label is a fixed literal, and its style, weight and colour come from
            // MaterialTheme, so it follows the surrounding theme rather than any argument.
            Text(
                "Next Video",
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onSurface
            )
            } as Function2<Composer, Int, Unit>)(composer, changed)
        }
    }
}
