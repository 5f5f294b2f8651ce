// Not a library name: converts the packed Longs the decompiled code passes (Color, TextUnit, Offset,
// Size, Dp floats) into the real Compose value classes, the inverse of their JVM representation.
package runtime

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object Packed {
    private const val SP = 0x1_0000_0000L
    private const val EM = 0x2_0000_0000L

    /** A Color, or a packed Long colour (the JVM form of Color). */
    fun color(value: Any?): Color = when (value) {
        is Color -> value
        is Long -> Color(value.toULong())
        null -> Color.Unspecified
        else -> error("not a colour: $value")
    }

    fun colorLong(value: Any?): Long = color(value).value.toLong()

    /** TextUnit packs its type (1 = sp, 2 = em, 0 = unspecified) in bits 32..39 and the value in the low 32. */
    fun textUnit(packed: Long): TextUnit {
        val v = Float.fromBits((packed and 0xffffffffL).toInt())
        return when (packed and 0xff_0000_0000L) {
            SP -> v.sp
            EM -> v.em
            else -> TextUnit.Unspecified
        }
    }

    fun sp(value: Float): Long = SP or (value.toRawBits().toLong() and 0xffffffffL)

    fun textUnitValue(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

    /** Two floats packed as the JVM form of Offset and Size: first in the high 32 bits. */
    fun pack(a: Float, b: Float): Long = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xffffffffL)
    fun first(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
    fun second(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
    fun offset(packed: Long): Offset = Offset(first(packed), second(packed))
    fun size(packed: Long): Size = Size(first(packed), second(packed))

    /** TextOverflow: 1 = Clip, 2 = Ellipsis, 3 = Visible. */
    fun overflow(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }
}
