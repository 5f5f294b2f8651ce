// Stands in for the invented util.TimeUtils: atLeast(value, minimum) = value.coerceAtLeast(minimum).
package util

object TimeUtils {
    @JvmStatic fun atLeast(value: Long, minimum: Long): Long = value.coerceAtLeast(minimum)
}
