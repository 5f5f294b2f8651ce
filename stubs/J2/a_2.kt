// Stands in for kotlin.jvm.functions.Function0 under its obfuscated name.
package J2

typealias a_2 = Function0<Any?>
