/*
 * Holds two shared composable lambdas: NextVideoLabel for a RowScope slot and LoadingSpinnerItem
 * for a LazyGridItemScope item.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$CoursePageKt` {
    /**
     * The cast gives the lambda the three-argument type that takes the row scope.
     */
    internal var lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-849393670, false, NextVideoLabel) as Function3<RowScope, Composer, Int, Unit>
    /**
     * Same cast, with a grid item scope as the receiver.
     */
    internal var lambda_2: Function3<LazyGridItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-1469221902, false, LoadingSpinnerItem) as Function3<LazyGridItemScope, Composer, Int, Unit>
}
