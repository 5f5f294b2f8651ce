// Stands in for foundation's RoundedCornerShapeKt (obfuscated v.e_2): a = CircleShape,
// a(dp) = RoundedCornerShape(dp).
package v

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmField val a: Shape = CircleShape
    fun a(radius: Float): Shape = RoundedCornerShape(radius.dp)
}
