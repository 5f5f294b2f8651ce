// Stands in for R8-merged kotlin.collections.CollectionsKt (obfuscated w2.r_2): G(array) = listOf(*array). J() = throwIndexOverflow().
package w2

object r_2 {
    fun <T> G(elements: Array<out T>): List<T> = elements.asList()
    /** throwIndexOverflow(): an index past Int.MAX_VALUE. */
    fun J(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
