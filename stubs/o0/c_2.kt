// Stands in for androidx.compose.ui.text.AnnotatedString.Builder as the decompiled code uses it: it
// appends to the builder's own StringBuilder (b, private in the library), so this is a plain builder
// that hands its text and styles on to a real AnnotatedString.Builder: d(style) = pushStyle,
// c(index) = pop(index), e() = toAnnotatedString().
package o0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

class c_2 {
    @JvmField val b: StringBuilder = StringBuilder()
    private class Span(val style: SpanStyle, val start: Int, var end: Int = -1)
    private val spans = ArrayList<Span>()

    fun d(style: SpanStyle): Int { spans.add(Span(style, b.length)); return spans.size - 1 }
    fun c(index: Int) { for (i in index until spans.size) if (spans[i].end < 0) spans[i].end = b.length }
    fun e(): AnnotatedString = AnnotatedString.Builder().apply {
        append(b.toString())
        for (s in spans) addStyle(s.style, s.start, if (s.end < 0) b.length else s.end)
    }.toAnnotatedString()
}
