// Stands in for androidx.compose.ui.graphics.vector.PathNode.MoveTo; its coordinates under the obfuscated
// field names (b, c, d, ... in declaration order).
package U

import androidx.compose.ui.graphics.vector.PathNode

typealias l_2 = PathNode.MoveTo

val PathNode.MoveTo.b: Float get() = x
val PathNode.MoveTo.c: Float get() = y
