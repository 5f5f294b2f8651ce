// Not a library name: ui2's side of the bridge (stubs/runtime/Bridge.kt): the bridge without a changed
// word ($changed 0: the composable decides by comparing), the $default-mask test, and the conversions
// between packed Longs and Color / TextUnit used by the design-system stand-ins.
package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/** Runs [content] as a composable lambda with this composer ($changed 0: decide by comparing). */
fun Composer.bridge(content: @Composable () -> Unit) = bridge(0, content)

/** True when bit [index] of a $default mask is set: that parameter takes its default. */
fun Int.isDefault(index: Int): Boolean = (this and (1 shl index)) != 0

/** Packed colour (Color.value as a Long) to Color. */
fun colorOf(packed: Long): Color = Packed.color(packed)

/** Color to its packed Long. */
fun Color.packed(): Long = value.toLong()

/** Packed text unit (type in bits 32-39, float bits below) to TextUnit; type 0 is Unspecified. */
fun textUnitOf(packed: Long): TextUnit = Packed.textUnit(packed)

/** TextUnit to its packed Long. */
fun TextUnit.packed(): Long = when {
    isSp -> Packed.sp(value)
    isEm -> 0x2_0000_0000L or (value.toRawBits().toLong() and 0xFFFF_FFFFL)
    else -> 0L
}
