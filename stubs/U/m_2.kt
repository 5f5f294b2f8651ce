// Stands in for androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo; its coordinates under the obfuscated
// field names (b, c, d, ... in declaration order).
package U

import androidx.compose.ui.graphics.vector.PathNode

typealias m_2 = PathNode.ReflectiveCurveTo

val PathNode.ReflectiveCurveTo.b: Float get() = x1
val PathNode.ReflectiveCurveTo.c: Float get() = y1
val PathNode.ReflectiveCurveTo.d: Float get() = x2
val PathNode.ReflectiveCurveTo.e: Float get() = y2
