// Stands in for androidx.compose.ui.graphics.Outline.Rectangle: a() = its rect.
package O

import androidx.compose.ui.graphics.Outline

typealias G_2 = Outline.Rectangle

fun Outline.Rectangle.a(): androidx.compose.ui.geometry.Rect = rect
