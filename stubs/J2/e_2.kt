// Stands in for kotlin.jvm.functions.Function2 under its obfuscated name (composable content,
// suspend blocks).
package J2

typealias e_2 = Function2<Any?, Any?, Any?>
