// Stands in for androidx.compose.ui.graphics.vector.PathNode.Close; b = the Close object.
package U

import androidx.compose.ui.graphics.vector.PathNode

typealias i_2 = PathNode.Close

val PathNode.Close.b: PathNode.Close get() = this
