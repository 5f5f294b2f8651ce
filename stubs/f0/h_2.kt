// Stands in for the node-setter function type ComposeUiNode.(T) -> Unit (a Function2).
package f0

typealias h_2 = Function2<Nothing, Nothing, Unit>
