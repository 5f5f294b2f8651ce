// Stands in for androidx.compose.ui.text.input.TextFieldValue: a = annotatedString (whose a = text),
// b = selection packed (start in the high 32 bits, end in the low).
package u0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

typealias x_2 = TextFieldValue

val TextFieldValue.a: AnnotatedString get() = annotatedString
val AnnotatedString.a: String get() = text
val TextFieldValue.b: Long get() = (selection.start.toLong() shl 32) or (selection.end.toLong() and 0xffffffffL)
