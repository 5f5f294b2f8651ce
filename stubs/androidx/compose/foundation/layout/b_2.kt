// Stands in for R8-merged foundation-layout SizeKt + PaddingKt statics (obfuscated
// androidx.compose.foundation.layout.b_2), dp as Float: a = fillMaxWidth(), b = fillMaxSize(),
// b(m, dp) = height, j(m, dp) = size, n(dp) = width, f(m, h, v) = padding(horizontal, vertical),
// g(m, h, v, mask) and h(m, ..., mask) = padding with $default masks (a set bit = that side's default 0).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmField val a: Modifier = Modifier.fillMaxWidth()
    @JvmField val b: Modifier = Modifier.fillMaxSize()

    fun b(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    fun f(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** padding(horizontal, vertical) with mask bits 0 = horizontal, 1 = vertical. */
    fun g(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)

    /** padding(start, top, end, bottom): the given values go, in order, to the sides whose mask bit is clear. */
    fun h(modifier: Modifier, first: Float, second: Float, mask: Int): Modifier {
        val given = ArrayDeque(listOf(first, second))
        val sides = FloatArray(4) { if (mask and (1 shl it) != 0) 0f else given.removeFirstOrNull() ?: 0f }
        return modifier.padding(sides[0].dp, sides[1].dp, sides[2].dp, sides[3].dp)
    }

    /** width(dp) on the empty Modifier. */
    fun n(width: Float): Modifier = Modifier.width(width.dp)
}
