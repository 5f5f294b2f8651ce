// Stands in for the R8-merged statics of androidx.compose.foundation.layout SizeKt and PaddingKt under
// the obfuscated name b_2 (only the members called; dp given as Float): a fillMaxWidth(), b(m, dp)
// height, j(m, dp) size, n(dp) width, f(m, h, v) padding(horizontal, vertical). Hands on to the
// real modifiers.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmField val a: Modifier = Modifier.fillMaxWidth()
    @JvmStatic fun b(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    @JvmStatic fun j(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    @JvmStatic fun n(width: Float): Modifier = Modifier.width(width.dp)
    @JvmStatic fun f(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)
}
