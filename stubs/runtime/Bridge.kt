// Not a library name: the bridge the explicit-Composer stand-ins use to reach a real @Composable
// (shared/recipe/Bridge.example.kt): the composable lambda is invoked with the caller's Composer.
package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

fun Composer.bridge(changed: Int, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(this, changed)
}

/** Runs a @Composable that returns a value with the caller's Composer. */
fun <T> Composer.bridgeValue(content: @Composable () -> T): T {
    var result: Any? = null
    bridge(0) { result = content() }
    @Suppress("UNCHECKED_CAST")
    return result as T
}
