package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import iiitd.cognitrix.R

/**
 * This icon uses the chatbot drawable at 28 dp, and its content description "Chat Assistant" is
 * the text that accessibility services read out.
 */
internal object ChatAssistantIcon : Function2<Composer, Int, Unit> {
  /**
   * When nothing has changed, the previous group is reused; on the first composition or after a
   * change, the chatbot icon is drawn again.
   */
  override fun invoke(composer: Composer, changed: Int) {
          // Nothing changed since the last composition: reuse the previous group.
          if ((changed and 0xb) == 2 && composer.skipping) {
              // The icon drawn last time is kept as it is.
              composer.skipToGroupEnd()
          } else {
              // A plain invoke cannot call composables: they run in a composable lambda on this composer.
              (@Composable {
              // The tint recolours the drawable with onSurface, so the icon follows the theme
              // colours rather than those of the drawable.
              Icon(
                painter = painterResource(R.drawable.chatbot),
                contentDescription = "Chat Assistant",
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
              } as Function2<Composer, Int, Unit>)(composer, changed)
          }
        }
}
