// Stands in for androidx.compose.ui.text.font.FontWeight under its obfuscated name t0.k_2, with the
// companion constants the code reads in R8's order of W100..W900: e W500, f W600, g W700, h W800.
package t0

import androidx.compose.ui.text.font.FontWeight

typealias k_2 = FontWeight

val FontWeight.Companion.e: FontWeight get() = FontWeight.W500
val FontWeight.Companion.f: FontWeight get() = FontWeight.W600
val FontWeight.Companion.g: FontWeight get() = FontWeight.W700
val FontWeight.Companion.h: FontWeight get() = FontWeight.W800
