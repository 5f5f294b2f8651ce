// Stands in for androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo; its coordinates under the obfuscated
// field names (b, c, d, ... in declaration order).
package U

import androidx.compose.ui.graphics.vector.PathNode

typealias o_2 = PathNode.RelativeHorizontalTo

val PathNode.RelativeHorizontalTo.b: Float get() = dx
