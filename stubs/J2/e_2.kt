// Stands in for kotlin.jvm.functions.Function2 under its obfuscated name J2.e_2 (a composable
// content lambda: (Composer, changed) -> Unit).
package J2

typealias e_2 = Function2<Any?, Any?, Any?>
