// Stands in for the JVM file facade androidx.compose.runtime.EffectsKt: LaunchedEffect and SideEffect
// reach the real effects through a bridge; createCompositionCoroutineScope is the runtime's own
// (@PublishedApi internal) function.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object EffectsKt {
    fun createCompositionCoroutineScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        androidx.compose.runtime.createCompositionCoroutineScope(context, composer)

    /** block is a suspend CoroutineScope.() -> Unit (a Function2 at run time). */
    @Suppress("UNCHECKED_CAST")
    fun LaunchedEffect(key: Any?, block: Any, composer: Composer, changed: Int) {
        val effect = block as suspend CoroutineScope.() -> Unit
        composer.bridge(changed) { LaunchedEffect(key, effect) }
    }

    /** SideEffect(effect): the effect runs after every successful composition. */
    fun SideEffect(effect: () -> Any?, composer: Composer, changed: Int) =
        composer.bridge(changed) { androidx.compose.runtime.SideEffect { effect() } }
}
