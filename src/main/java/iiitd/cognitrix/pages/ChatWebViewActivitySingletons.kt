/*
 * Keeps one shared composable lambda wrapping BackArrowIcon for reuse across compositions.
 */
package iiitd.cognitrix.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Silences warnings from the generic casts below.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ChatWebViewActivityKt` {
    internal var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-174930443, false, BackArrowIcon) as Function2<Composer, Int, Unit>
}
