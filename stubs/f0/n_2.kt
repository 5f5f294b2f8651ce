// Stands in for the node-factory function type () -> ComposeUiNode (a Function0).
package f0

typealias n_2 = Function0<Any?>
