// Stands in for androidx.compose.ui.input.pointer.AwaitPointerEventScope: b(pass) = awaitPointerEvent,
// e() = viewConfiguration, f.t = currentEvent.
package Z

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.ViewConfiguration

typealias A_2 = AwaitPointerEventScope

suspend fun AwaitPointerEventScope.b(pass: PointerEventPass): PointerEvent = awaitPointerEvent(pass)
fun AwaitPointerEventScope.e(): ViewConfiguration = viewConfiguration
val AwaitPointerEventScope.f: AwaitPointerEventScope get() = this
val AwaitPointerEventScope.t: PointerEvent get() = currentEvent
