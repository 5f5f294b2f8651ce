// Stands in for androidx.compose.foundation.shape.RoundedCornerShapeKt under its obfuscated name v.e_2:
// a(dp) = RoundedCornerShape(dp), a = CircleShape.
package v

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmField val a: RoundedCornerShape = CircleShape
    @JvmStatic fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
