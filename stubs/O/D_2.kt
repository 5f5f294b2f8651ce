// Stands in for ui-graphics' LinearGradient (obfuscated O.D_2, internal constructor):
// D_2(colors, start, end, tileMode) with packed Offsets hands on to Brush.linearGradient.
package O

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import runtime.Packed

@Suppress("UNCHECKED_CAST", "FunctionName")
fun D_2(colors: List<*>, start: Long, end: Long, tileMode: Int): Brush =
    Brush.linearGradient(
        colors.map { Packed.color(it) },
        Packed.offset(start), Packed.offset(end),
        when (tileMode) { 1 -> TileMode.Repeated; 2 -> TileMode.Mirror; 3 -> TileMode.Decal; else -> TileMode.Clamp },
    )
