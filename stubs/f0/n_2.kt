// Stands in for the obfuscated f0.n_2: the type of ComposeUiNode.Constructor, () -> node.
package f0

typealias n_2 = Function0<Any?>
