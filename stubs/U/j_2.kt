// Stands in for androidx.compose.ui.graphics.vector.PathNode.CurveTo; its coordinates under the obfuscated
// field names (b, c, d, ... in declaration order).
package U

import androidx.compose.ui.graphics.vector.PathNode

typealias j_2 = PathNode.CurveTo

val PathNode.CurveTo.b: Float get() = x1
val PathNode.CurveTo.c: Float get() = y1
val PathNode.CurveTo.d: Float get() = x2
val PathNode.CurveTo.e: Float get() = y2
val PathNode.CurveTo.f: Float get() = x3
val PathNode.CurveTo.g: Float get() = y3
