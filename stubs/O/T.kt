// Stands in for androidx.compose.ui.graphics.SolidColor under its obfuscated name O.T: T(color) = SolidColor(color).
package O

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun T(color: Color): SolidColor = SolidColor(color)
