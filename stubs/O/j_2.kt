// Stands in for androidx.compose.ui.graphics.AndroidPath: a = the android.graphics.Path,
// g(type) = set the fill type (1 = EvenOdd, 0 = NonZero), d(x, y) = lineTo.
@file:JvmName("j_2Kt") // the default facade name would clash with J_2.kt on the class path
package O

import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.PathFillType

typealias j_2 = AndroidPath

val AndroidPath.a: android.graphics.Path get() = internalPath
fun AndroidPath.g(fillType: Int) { this.fillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero }
fun AndroidPath.d(x: Float, y: Float) = lineTo(x, y)
