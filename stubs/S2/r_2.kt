// Stands in for R8-merged kotlin.text.StringsKt (obfuscated S2.r_2): F0(text, c) = text.contains(c).
package S2

object r_2 {
    fun F0(text: CharSequence, c: Char): Boolean = text.contains(c)
}
