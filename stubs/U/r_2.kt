// Stands in for androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo; its coordinates under the obfuscated
// field names (b, c, d, ... in declaration order).
package U

import androidx.compose.ui.graphics.vector.PathNode

typealias r_2 = PathNode.RelativeVerticalTo

val PathNode.RelativeVerticalTo.b: Float get() = dy
