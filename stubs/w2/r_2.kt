// Stands in for the obfuscated R8-merged kotlin.collections.CollectionsKt class w2.r_2 (only the
// member called here): J() = throwIndexOverflow().
package w2

object r_2 {
    @JvmStatic fun J(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
