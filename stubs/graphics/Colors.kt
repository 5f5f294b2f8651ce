// Stands in for the invented graphics.Colors: black = Color.Black.
package graphics

import androidx.compose.ui.graphics.Color

object Colors {
    val black: Color = Color.Black
}
