// Stands in for the obfuscated f0.h_2: the type of ComposeUiNode's setters, (node, value) -> Unit.
package f0

typealias h_2 = Function2<Any?, Any?, Unit>
