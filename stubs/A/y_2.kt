// Stands in for R8 lambda class A.y_2 of foundation's mouse selection: the onDrag callback that
// extends the selection to each new pointer position through the manager.
package A

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.input.TextFieldValue

class y_2(private val kind: Int, private val manager: Z_2, private val adjustment: s_2) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        val state = manager.c as? b0_2 ?: return
        val value: TextFieldValue = state.l()
        manager.y(value, change.position, false, adjustment)
        change.consume()
    }
}
