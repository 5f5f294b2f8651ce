// Stands in for the invented text.TextStyleParams: the $default form of the TextStyle constructor with
// the arguments R8 kept (color, fontSize, fontWeight, fontStyle, letterSpacing, textAlign, lineHeight)
// and the 24-bit mask (a set bit = that parameter's default). Hands on to TextStyle(...).
package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import runtime.isDefault
import runtime.textUnitOf

fun TextStyleParams(
    color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, letterSpacing: Long,
    textAlign: Int, lineHeight: Long, default: Int,
): TextStyle = TextStyle(
    color = if (default.isDefault(0)) Color.Unspecified else color,
    fontSize = if (default.isDefault(1)) TextUnit.Unspecified else fontSize,
    fontWeight = if (default.isDefault(2)) null else fontWeight,
    fontStyle = if (default.isDefault(3)) null else fontStyle,
    letterSpacing = if (default.isDefault(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
    textAlign = if (default.isDefault(15)) TextAlign.Unspecified else when (textAlign) {
        1 -> TextAlign.Left
        2 -> TextAlign.Right
        3 -> TextAlign.Center
        4 -> TextAlign.Justify
        5 -> TextAlign.Start
        6 -> TextAlign.End
        else -> TextAlign.Unspecified
    },
    lineHeight = if (default.isDefault(17)) TextUnit.Unspecified else textUnitOf(lineHeight),
)
