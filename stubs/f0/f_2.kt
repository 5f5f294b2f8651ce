// Stands in for ui's DelegatableNodeKt / TraversableNodeKt statics (obfuscated f0.f_2):
// s(node) = requireLayoutCoordinates, j(node, key) = findNearestAncestor(key).
package f0

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates

object f_2 {
    fun s(node: DelegatableNode): LayoutCoordinates = node.requireLayoutCoordinates()
    fun j(node: DelegatableNode, key: Any?): TraversableNode? = node.findNearestAncestor(key)
}
