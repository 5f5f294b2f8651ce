// Stands in for an R8-merged static utility class (obfuscated m3.d_2), each member handing on to the real one:
// c(x, y) = a packed Offset, B(composer) = isSystemInDarkTheme().
package m3

import runtime.Packed
import runtime.bridgeValue

object d_2 {
    fun c(x: Float, y: Float): Long = Packed.pack(x, y)

    /** isSystemInDarkTheme() with an explicit composer. */
    fun B(composer: androidx.compose.runtime.Composer): Boolean =
        composer.bridgeValue { androidx.compose.foundation.isSystemInDarkTheme() }
}
