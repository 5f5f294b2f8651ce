// Stands in for the invented util.TextUnits: sp(n) = n.sp.
package util

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object TextUnits {
    @JvmStatic fun sp(value: Int): TextUnit = value.sp
}
