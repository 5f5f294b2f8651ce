// Stands in for androidx.compose.ui.graphics.Color's statics (obfuscated O.v_2): v_2(x) boxes a
// colour, b = Color.Black, b(alpha, color) = copy(alpha) of a packed colour, d(color) = its alpha.
package O

import androidx.compose.ui.graphics.Color
import runtime.Packed

object v_2 {
    operator fun invoke(color: Any?): Color = Packed.color(color)
    val b: Color = Color.Black
    fun b(alpha: Float, color: Long): Long = Packed.color(color).copy(alpha = alpha).value.toLong()
    fun d(color: Long): Float = Packed.color(color).alpha
}
