// Stands in for kotlin.jvm.functions.Function3 under its obfuscated name J2.f_2 (composable lambdas
// with a scope: (scope, Composer, changed) -> result).
package J2

typealias f_2 = Function3<Any?, Any?, Any?, Any>
