// Stands in for the invented graphics.SolidBrush: SolidBrush(color) = SolidColor(color).
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun SolidBrush(color: Color): SolidColor = SolidColor(color)
