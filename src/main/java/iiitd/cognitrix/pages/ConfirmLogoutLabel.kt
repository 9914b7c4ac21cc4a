package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

/**
 * This is the confirm button label; it uses onSurface, unlike the cancel label, which uses
 * onPrimaryContainer, so the two buttons differ in colour.
 */
internal object ConfirmLogoutLabel : Function3<RowScope, Composer, Int, Unit> {
  /**
   * When the masked changed bits equal 16 and skipping is allowed, the existing label is kept;
   * otherwise the SemiBold bodyMedium text is emitted.
   */
  override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
                    // Nothing changed since the last composition: reuse the previous group.
                    if ((changed and 0x51) == 16 && composer.skipping) {
                        // The label composed last time stays as it is.
                        composer.skipToGroupEnd()
                    } else {
                    // A plain invoke cannot call composables: they run in a composable lambda on this composer.
                    (@Composable {
                    // onSurface sets this label apart from the onPrimaryContainer cancel label.
                    Text(
                        text = "Confirm Logout",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    } as Function2<Composer, Int, Unit>)(composer, changed)
                    }
                }
}
