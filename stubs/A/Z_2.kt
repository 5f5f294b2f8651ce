// Stands in for foundation's TextFieldSelectionManager (internal): the members the mouse selection
// handler calls. c = the field state, y = updateSelection(value, position, isStartOfSelection, adjustment).
package A

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.TextFieldValue

interface Z_2 {
    val c: Any?
    fun y(value: TextFieldValue, position: Offset, isStartOfSelection: Boolean, adjustment: s_2)
}
