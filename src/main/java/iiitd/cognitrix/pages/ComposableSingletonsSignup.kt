/*
 * Holds two composable lambdas in a singleton object, so each read returns the same instance
 * rather than building a new one.
 */
package iiitd.cognitrix.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared composable lambda instances used by the Signup screen.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SignupKt` {

    /**
     * A content lambda with no receiver and an empty body, created once with a fixed key and
     * tracking turned off.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-912183781, false) { _: Composer, _: Int ->
        } as Function2<Composer, Int, Unit>

    /**
     * Built like the lambda above, but with a RowScope receiver so it fits a row-style content
     * slot. Its body is empty too.
     */
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1636225468, false) { _: RowScope, _: Composer, _: Int ->
        } as Function3<RowScope, Composer, Int, Unit>
}
