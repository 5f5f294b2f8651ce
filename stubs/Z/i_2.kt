// Stands in for androidx.compose.ui.input.pointer.PointerEvent: a = changes.
package Z

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange

typealias i_2 = PointerEvent

val PointerEvent.a: List<PointerInputChange> get() = changes
