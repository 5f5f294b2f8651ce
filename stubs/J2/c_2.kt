// Stands in for kotlin.jvm.functions.Function1 under its obfuscated name (draw blocks).
package J2

typealias c_2 = Function1<Any?, Any?>
