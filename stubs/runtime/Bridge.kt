// Stand-in helpers, not a library name: the bridge by which the explicit-Composer code (and the
// stand-ins in stubs/) reach real @Composable functions with the Composer they hold, and the
// conversions between the packed Long forms that code passes (colours, text units) and the real
// value classes.
package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Runs [content] as a composable lambda with this composer ($changed 0: decide by comparing). */
fun Composer.bridge(content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(this, 0)
}

/** A composable that returns a value, reached the same way. */
fun <T> Composer.bridgeValue(content: @Composable () -> T): T {
    var result: Any? = null
    bridge { result = content() }
    @Suppress("UNCHECKED_CAST")
    return result as T
}

/** True when bit [index] of a $default mask is set: that parameter takes its default. */
fun Int.isDefault(index: Int): Boolean = (this and (1 shl index)) != 0

/** Packed colour (Color.value as a Long) to Color. */
fun colorOf(packed: Long): Color = Color(packed.toULong())

/** Color to its packed Long. */
fun Color.packed(): Long = value.toLong()

private const val SP_TYPE = 0x1_0000_0000L
private const val EM_TYPE = 0x2_0000_0000L

/** Packed text unit (type in bits 32-39, float bits below) to TextUnit; type 0 is Unspecified. */
fun textUnitOf(packed: Long): TextUnit {
    val value = Float.fromBits((packed and 0xFFFF_FFFFL).toInt())
    return when (packed and 0xFF_0000_0000L) {
        SP_TYPE -> value.sp
        EM_TYPE -> value.em
        else -> TextUnit.Unspecified
    }
}

/** Packs a value and a unit type the way TextUnit stores them. */
fun packTextUnit(value: Float, type: Long): Long = type or (value.toRawBits().toLong() and 0xFFFF_FFFFL)

/** TextUnit to its packed Long. */
fun TextUnit.packed(): Long = when {
    isSp -> packTextUnit(value, SP_TYPE)
    isEm -> packTextUnit(value, EM_TYPE)
    else -> 0L
}
