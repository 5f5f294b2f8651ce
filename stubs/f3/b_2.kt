// Stands in for okhttp3.internal's _UtilJvmKt (obfuscated f3.b_2): l(vararg) = immutableListOf.
package f3

object b_2 {
    fun <T> l(vararg elements: T): List<T> = okhttp3.internal.immutableListOf(*elements)
}
