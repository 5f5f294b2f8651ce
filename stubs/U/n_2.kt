// Stands in for androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo; its coordinates under the obfuscated
// field names (b, c, d, ... in declaration order).
package U

import androidx.compose.ui.graphics.vector.PathNode

typealias n_2 = PathNode.RelativeCurveTo

val PathNode.RelativeCurveTo.b: Float get() = dx1
val PathNode.RelativeCurveTo.c: Float get() = dy1
val PathNode.RelativeCurveTo.d: Float get() = dx2
val PathNode.RelativeCurveTo.e: Float get() = dy2
val PathNode.RelativeCurveTo.f: Float get() = dx3
val PathNode.RelativeCurveTo.g: Float get() = dy3
