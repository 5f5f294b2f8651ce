// Stands in for ui-geometry's Offset statics (obfuscated N.c_2): g(a, b) = a - b, c(offset) = getDistance.
package N

import androidx.compose.ui.geometry.Offset

object c_2 {
    fun g(a: Offset, b: Offset): Offset = a - b
    fun c(offset: Offset): Float = offset.getDistance()
}
