// Stands in for the JVM file facade androidx.compose.runtime.internal.ComposableLambdaKt:
// rememberComposableLambda(key, tracked, block, composer, changed) hands on to composableLambda, the
// runtime's own non-composable form of it.
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object ComposableLambdaKt {
    fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda =
        composableLambda(composer, key, tracked, block)
}
