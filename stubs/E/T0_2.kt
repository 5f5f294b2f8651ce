// Stands in for material3's TextKt (obfuscated E.T0_2): a = LocalTextStyle, b = Text(String, ...),
// c = Text(AnnotatedString, ...). Hands on to the real Text through a bridge; packed Long text units
// and colours are turned into TextUnit / Color; a set bit of the $default mask = that parameter's default.
package E

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import runtime.Packed
import runtime.bridge

object T0_2 {
    @JvmField val a: ProvidableCompositionLocal<TextStyle> = LocalTextStyle

    /** Text(String): 17 parameters, the composer, two changed words and the $default mask. */
    fun b(
        text: String?, modifier: Modifier?, color: Any?, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, decoration: TextDecoration?, align: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        fun d(bit: Int) = (default and (1 shl bit)) != 0
        // A null style also falls back to LocalTextStyle.current here even when its default bit is
        // clear; material3's Text takes a non-null style, so it never sees null.
        composer.bridge(changed) {
            Text(
                text = text ?: "",
                modifier = if (d(1)) Modifier else modifier ?: Modifier,
                color = if (d(2)) androidx.compose.ui.graphics.Color.Unspecified else Packed.color(color),
                fontSize = if (d(3)) androidx.compose.ui.unit.TextUnit.Unspecified else Packed.textUnit(fontSize),
                fontStyle = if (d(4)) null else fontStyle,
                fontWeight = if (d(5)) null else fontWeight,
                fontFamily = if (d(6)) null else fontFamily,
                letterSpacing = if (d(7)) androidx.compose.ui.unit.TextUnit.Unspecified else Packed.textUnit(letterSpacing),
                textDecoration = if (d(8)) null else decoration,
                textAlign = if (d(9)) null else align,
                lineHeight = if (d(10)) androidx.compose.ui.unit.TextUnit.Unspecified else Packed.textUnit(lineHeight),
                overflow = if (d(11)) TextOverflow.Clip else Packed.overflow(overflow),
                softWrap = if (d(12)) true else softWrap,
                maxLines = if (d(13)) Int.MAX_VALUE else maxLines,
                minLines = if (d(14)) 1 else minLines,
                onTextLayout = if (d(15)) null else onTextLayout,
                style = if (d(16) || style == null) LocalTextStyle.current else style,
            )
        }
    }

    /**
     * Text(AnnotatedString): 18 parameters, the composer and two changed words; the callers pass no
     * $default mask here, so a zero argument (null, 0, 0L, false for softWrap) takes the default.
     */
    fun c(
        text: AnnotatedString, modifier: Modifier?, color: Any?, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, decoration: TextDecoration?,
        align: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Map<String, androidx.compose.foundation.text.InlineTextContent>?,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
    ) {
        // The softWrap argument is ignored and text always wraps in this stub, whereas material3's
        // Text stops wrapping at soft breaks when softWrap is false.
        composer.bridge(changed) {
            Text(
                text = text,
                modifier = modifier ?: Modifier,
                color = if (color == null || color == 0L) androidx.compose.ui.graphics.Color.Unspecified else Packed.color(color),
                fontSize = Packed.textUnit(fontSize),
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = Packed.textUnit(letterSpacing),
                textDecoration = decoration,
                textAlign = align,
                lineHeight = Packed.textUnit(lineHeight),
                overflow = if (overflow == 0) TextOverflow.Clip else Packed.overflow(overflow),
                softWrap = true,
                maxLines = if (maxLines <= 0) Int.MAX_VALUE else maxLines,
                minLines = if (minLines <= 0) 1 else minLines,
                inlineContent = inlineContent ?: emptyMap(),
                onTextLayout = onTextLayout ?: {},
                style = style ?: LocalTextStyle.current,
            )
        }
    }
}
