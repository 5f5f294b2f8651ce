// Stands in for androidx.compose.ui.graphics.vector.PathNode; a = isCurve.
package U

import androidx.compose.ui.graphics.vector.PathNode

typealias t_2 = PathNode

val PathNode.a: Boolean get() = isCurve
