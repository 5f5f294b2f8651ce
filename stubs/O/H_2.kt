// Stands in for androidx.compose.ui.graphics.Outline.Rounded: a = its round rect.
package O

import androidx.compose.ui.graphics.Outline

typealias H_2 = Outline.Rounded

val Outline.Rounded.a: androidx.compose.ui.geometry.RoundRect get() = roundRect
