// Stands in for androidx.compose.ui.input.pointer.PointerInputChange: a = id, a() = consume(),
// b = uptimeMillis, c = position, i = type.
package Z

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType

typealias s_2 = PointerInputChange

val PointerInputChange.a: PointerId get() = id
fun PointerInputChange.a() = consume()
val PointerInputChange.b: Long get() = uptimeMillis
val PointerInputChange.c: Offset get() = position
val PointerInputChange.i: PointerType get() = type
