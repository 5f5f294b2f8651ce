// Stands in for androidx.compose.ui.graphics.Paint: d = alpha, e = blend mode (packed), g = colour
// filter, c = the framework paint.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // BlendMode's constructor is internal
package O

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint

typealias h_2 = Paint

fun Paint.d(alpha: Float) { this.alpha = alpha }
fun Paint.e(blendMode: Int) { this.blendMode = BlendMode(blendMode) }
fun Paint.g(filter: ColorFilter?) { colorFilter = filter }
val Paint.c: android.graphics.Paint get() = asFrameworkPaint()
