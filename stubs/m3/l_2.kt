// Stands in for an R8-merged static utility class (obfuscated m3.l_2): S(n) = n.sp, R(d) = d.sp,
// a0(value, unit) = TextUnit(value, unit) packed; c0(composer) = rememberScrollState,
// l0(modifier, state) = verticalScroll; P(name) = okhttp3.TlsVersion.forJavaName.
package m3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import okhttp3.TlsVersion
import runtime.Packed
import runtime.bridgeValue

object l_2 {
    fun S(value: Int): Long = Packed.sp(value.toFloat())
    fun R(value: Double): Long = Packed.sp(value.toFloat())
    fun a0(value: Float, unitType: Long): Long = unitType or (value.toRawBits().toLong() and 0xffffffffL)
    fun c0(composer: Composer): ScrollState = composer.bridgeValue { rememberScrollState() }
    fun l0(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
    fun P(javaName: String): TlsVersion = TlsVersion.forJavaName(javaName)
}
