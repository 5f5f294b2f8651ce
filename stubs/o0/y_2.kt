// Stands in for the SpanStyle $default constructor (obfuscated o0.y_2): color, fontSize (packed),
// fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing (packed),
// baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, and the mask
// (a set bit = that field's default).
package o0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import runtime.Packed

/**
 * Unlike the library's constructor, which takes colours as packed Longs, color and background here
 * may also be a Color or null (null gives Color.Unspecified), and any other type throws.
 */
@Suppress("FunctionName")
fun y_2(
    color: Any?, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Any?,
    textDecoration: TextDecoration?, shadow: Shadow?, mask: Int,
): SpanStyle {
    fun d(bit: Int) = mask and (1 shl bit) != 0
    return SpanStyle(
        color = if (d(0)) Color.Unspecified else Packed.color(color),
        fontSize = if (d(1)) TextUnit.Unspecified else Packed.textUnit(fontSize),
        fontWeight = if (d(2)) null else fontWeight,
        fontStyle = if (d(3)) null else fontStyle,
        fontSynthesis = if (d(4)) null else fontSynthesis,
        fontFamily = if (d(5)) null else fontFamily,
        fontFeatureSettings = if (d(6)) null else fontFeatureSettings,
        letterSpacing = if (d(7)) TextUnit.Unspecified else Packed.textUnit(letterSpacing),
        baselineShift = if (d(8)) null else baselineShift,
        textGeometricTransform = if (d(9)) null else textGeometricTransform,
        localeList = if (d(10)) null else localeList,
        background = if (d(11)) Color.Unspecified else Packed.color(background),
        textDecoration = if (d(12)) null else textDecoration,
        shadow = if (d(13)) null else shadow,
    )
}
