// Stands in for R8 lambda class A.C of foundation's text selection: the onDrag callback that
// handleTouchSelection passes to drag(); hands each change's movement on to the TextDragObserver.
package A

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange

class C(private val observer: w.m0_2, private val kind: Int) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        observer.onDrag(change.positionChange())
        change.consume()
    }
}
