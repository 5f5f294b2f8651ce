// Stands in for androidx.compose.ui.graphics.Outline.Generic: a = its path.
package O

import androidx.compose.ui.graphics.Outline

typealias F_2 = Outline.Generic

val Outline.Generic.a: androidx.compose.ui.graphics.Path get() = path
