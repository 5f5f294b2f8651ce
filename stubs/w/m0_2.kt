// Stands in for foundation's TextDragObserver (internal interface): c(start) = onStart,
// onDrag(delta), a() = onStop, onCancel().
package w

import androidx.compose.ui.geometry.Offset

interface m0_2 {
    fun c(startPoint: Offset)
    fun onDrag(delta: Offset)
    fun a()
    fun onCancel()
}
