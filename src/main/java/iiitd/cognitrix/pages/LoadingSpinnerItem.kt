package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * This is a grid item that shows a progress spinner; the item scope it gets is never read.
 */
internal object LoadingSpinnerItem : Function3<LazyGridItemScope, Composer, Int, Unit> {
  override fun invoke(
    itemScope: LazyGridItemScope,
    composer: Composer,
    changed: Int
  ) {
      // Nothing changed since the last composition: reuse the previous group.
      if ((changed and 0x51) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
      } else {
          // A plain invoke cannot call composables: they run in a composable lambda on this composer.
          (@Composable {
          // The order matters: the full width and 16 dp of padding come first, then
          // wrapContentSize centres the indicator inside that space at its own size.
          CircularProgressIndicator(
              modifier = Modifier
                  .fillMaxWidth()
                  .padding(16.dp)
                  .wrapContentSize()
          )
          } as Function2<Composer, Int, Unit>)(composer, changed)
      }
    }
}
