// Stands in for R8-merged foundation statics (obfuscated androidx.compose.foundation.a_2):
// a(modifier, color, shape) = Modifier.background(color, shape).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import runtime.Packed

object a_2 {
    fun a(modifier: Modifier, color: Any?, shape: Shape): Modifier = modifier.background(Packed.color(color), shape)
}
