// Stands in for foundation's LegacyTextFieldState (internal): the members the mouse selection handler
// reads and sets. j() = enabled, l() = current value, d = layout holder (d() = layout result),
// i = haptics, l = drag-begin position, q = drag-begin offset, h(b) = show/hide the floating toolbar.
package A

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.text.input.TextFieldValue

interface b0_2 {
    fun j(): Boolean
    fun l(): TextFieldValue
    val d: Layout?
    val i: HapticFeedback?
    var l: Offset
    var q: Int
    fun h(show: Boolean)

    interface Layout {
        fun d(): Any?
    }
}
