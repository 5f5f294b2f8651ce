// Stands in for ui's PointerEventKt / PointerType statics (obfuscated Z.q_2):
// a(change) = changedToUpIgnoreConsumed, b(change) = changedToUp, e(type, n) = the type is PointerType n
// (0 Unknown, 1 Touch, 2 Mouse, 3 Stylus, 4 Eraser).
package Z

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

object q_2 {
    fun a(change: PointerInputChange): Boolean = change.changedToUpIgnoreConsumed()
    fun b(change: PointerInputChange): Boolean = change.changedToUp()
    fun e(type: PointerType, n: Int): Boolean = type == when (n) {
        1 -> PointerType.Touch; 2 -> PointerType.Mouse; 3 -> PointerType.Stylus; 4 -> PointerType.Eraser; else -> PointerType.Unknown
    }
}
