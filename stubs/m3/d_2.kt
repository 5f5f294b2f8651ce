// Stands in for an R8-merged static utility class (obfuscated m3.d_2), each member handing on to the real one:
// b { } = kotlinx.serialization.json.Json { } (its block gets the builder as b3.i_2), m(v, lo, hi) = coerceIn,
// i(a, b) = coerceAtLeast, c(x, y) = a packed Offset, B(composer) = isSystemInDarkTheme().
package m3

import kotlinx.serialization.json.Json
import runtime.Packed
import runtime.bridgeValue

object d_2 {
    fun b(builderAction: b3.i_2.() -> Unit): Json = Json { b3.i_2(this).builderAction() }

    fun m(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
    fun i(value: Long, min: Long): Long = value.coerceAtLeast(min)
    fun c(x: Float, y: Float): Long = Packed.pack(x, y)

    /** isSystemInDarkTheme() with an explicit composer. */
    fun B(composer: androidx.compose.runtime.Composer): Boolean =
        composer.bridgeValue { androidx.compose.foundation.isSystemInDarkTheme() }
}
