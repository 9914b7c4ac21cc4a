package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

/**
 * This is the cancel button label; it is coloured onPrimaryContainer, so it is meant to sit on a
 * primary container background.
 */
internal object CancelLogoutLabel : Function3<RowScope, Composer, Int, Unit> {
  /**
   * When the masked changed bits equal 16 and skipping is allowed, the existing label is kept;
   * otherwise the Cancel text is composed again.
   */
  override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
                    // Nothing changed since the last composition: reuse the previous group.
                    if ((changed and 0x51) == 16 && composer.skipping) {
                        // The label composed last time stays as it is.
                        composer.skipToGroupEnd()
                    } else {
                    // A plain invoke cannot call composables: they run in a composable lambda on this composer.
                    (@Composable {
                    // This has the same weight and style as the confirm label, so the two buttons
                    // differ only in text and colour.
                    Text(
                        text = "Cancel",
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    } as Function2<Composer, Int, Unit>)(composer, changed)
                    }
                }
}
