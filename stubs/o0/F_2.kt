// Stands in for ui-text's TextRange statics (obfuscated o0.F_2) on a packed range (start in the high
// 32 bits, end in the low): e(range) = min, d(range) = max.
package o0

object F_2 {
    fun e(range: Long): Int = minOf((range ushr 32).toInt(), range.toInt())
    fun d(range: Long): Int = maxOf((range ushr 32).toInt(), range.toInt())
}
