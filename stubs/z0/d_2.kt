// Stands in for androidx.compose.ui.text.style.LineHeightStyle.Alignment.Companion: a = Center.
package z0

import androidx.compose.ui.text.style.LineHeightStyle

object d_2 {
    val a: LineHeightStyle.Alignment = LineHeightStyle.Alignment.Center
}
