// Stands in for androidx.compose.ui.graphics.vector.PathNode.LineTo; its coordinates under the obfuscated
// field names (b, c, d, ... in declaration order).
package U

import androidx.compose.ui.graphics.vector.PathNode

typealias k_2 = PathNode.LineTo

val PathNode.LineTo.b: Float get() = x
val PathNode.LineTo.c: Float get() = y
