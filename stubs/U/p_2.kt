// Stands in for androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo; its coordinates under the obfuscated
// field names (b, c, d, ... in declaration order).
package U

import androidx.compose.ui.graphics.vector.PathNode

typealias p_2 = PathNode.RelativeLineTo

val PathNode.RelativeLineTo.b: Float get() = dx
val PathNode.RelativeLineTo.c: Float get() = dy
