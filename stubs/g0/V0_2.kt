// Stands in for androidx.compose.ui.platform.ViewConfiguration: a() = touchSlop,
// e() = doubleTapTimeoutMillis.
package g0

import androidx.compose.ui.platform.ViewConfiguration

typealias V0_2 = ViewConfiguration

fun ViewConfiguration.a(): Float = touchSlop
fun ViewConfiguration.e(): Long = doubleTapTimeoutMillis
