// Stands in for foundation's DragGestureDetectorKt (obfuscated p.D_2): a = the mouse-to-touch slop
// ratio (0.125 dp / 18 dp), b(scope, id) = awaitLongPressOrCancellation, c(scope, id, onDrag) = drag.
@file:Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL") // the scope is a parameter, as in the callers
package p

import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange

object D_2 {
    @JvmField val a: Float = 0.125f / 18f
    suspend fun b(scope: AwaitPointerEventScope, id: PointerId): PointerInputChange? = scope.awaitLongPressOrCancellation(id)
    suspend fun c(scope: AwaitPointerEventScope, id: PointerId, onDrag: (PointerInputChange) -> Unit): Boolean = scope.drag(id, onDrag)
}
