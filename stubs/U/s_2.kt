// Stands in for androidx.compose.ui.graphics.vector.PathNode.VerticalTo; its coordinates under the obfuscated
// field names (b, c, d, ... in declaration order).
package U

import androidx.compose.ui.graphics.vector.PathNode

typealias s_2 = PathNode.VerticalTo

val PathNode.VerticalTo.b: Float get() = y
