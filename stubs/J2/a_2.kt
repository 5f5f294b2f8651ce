// Stands in for kotlin.jvm.functions.Function0 under its obfuscated name J2.a_2.
package J2

typealias a_2 = () -> Unit
