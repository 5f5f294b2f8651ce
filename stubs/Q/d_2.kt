// Stands in for androidx.compose.ui.graphics.drawscope.DrawScope: a0() = the draw context (n() = its
// canvas, d = the stand-in layer being drawn into, if any), the static h0(radius, mask, color,
// center, scope) = drawCircle with a packed colour and centre (the 120 is its $default mask).
package Q

import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import runtime.Packed

typealias d_2 = DrawScope

fun DrawScope.a0(): DrawContext = drawContext
fun DrawContext.n(): O.s_2 = O.s_2(canvas)
val DrawContext.d: Any? get() = R.b_2.parentOf(this)

fun DrawScope.Companion.h0(radius: Float, default: Int, color: Long, center: Long, scope: DrawScope) =
    // default is drawCircle's $default mask: the callers' 120 (bits 3-6) leaves alpha, style, colour
    // filter and blend mode at their defaults.
    scope.drawCircle(Packed.color(color), radius, Packed.offset(center))
