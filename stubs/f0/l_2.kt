// Stands in for androidx.compose.ui.node.DelegatableNode.
package f0

typealias l_2 = androidx.compose.ui.node.DelegatableNode
