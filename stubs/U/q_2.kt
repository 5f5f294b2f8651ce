// Stands in for androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo; its coordinates under the obfuscated
// field names (b, c, d, ... in declaration order).
package U

import androidx.compose.ui.graphics.vector.PathNode

typealias q_2 = PathNode.RelativeReflectiveCurveTo

val PathNode.RelativeReflectiveCurveTo.b: Float get() = dx1
val PathNode.RelativeReflectiveCurveTo.c: Float get() = dy1
val PathNode.RelativeReflectiveCurveTo.d: Float get() = dx2
val PathNode.RelativeReflectiveCurveTo.e: Float get() = dy2
