// Stands in for androidx.compose.ui.graphics.drawscope.DrawScope: a0() = the draw context (n() = its
// canvas, d = the stand-in layer being drawn into, if any), the static h0(radius, alpha8, color,
// center, scope) = drawCircle with a packed colour and centre.
package Q

import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import runtime.Packed

typealias d_2 = DrawScope

fun DrawScope.a0(): DrawContext = drawContext
fun DrawContext.n(): O.s_2 = O.s_2(canvas)
val DrawContext.d: Any? get() = R.b_2.parentOf(this)

fun DrawScope.Companion.h0(radius: Float, alpha8: Int, color: Long, center: Long, scope: DrawScope) =
    scope.drawCircle(Packed.color(color), radius, Packed.offset(center), alpha = alpha8 / 255f)
