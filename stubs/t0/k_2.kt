// Stands in for androidx.compose.ui.text.font.FontWeight; its Companion constants under the obfuscated
// names, taken in declaration order (a = W100 ...): e = W500 (Medium), f = W600 (SemiBold),
// g = W700 (Bold), h = W800 (ExtraBold).
package t0

import androidx.compose.ui.text.font.FontWeight

typealias k_2 = FontWeight

val FontWeight.Companion.e: FontWeight get() = FontWeight.W500
val FontWeight.Companion.f: FontWeight get() = FontWeight.W600
val FontWeight.Companion.g: FontWeight get() = FontWeight.W700
val FontWeight.Companion.h: FontWeight get() = FontWeight.W800
