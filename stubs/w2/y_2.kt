// Stands in for kotlin.collections.EmptyList (obfuscated w2.y_2): b = the instance.
package w2

object y_2 {
    @JvmField val b: List<Nothing> = emptyList()
}
