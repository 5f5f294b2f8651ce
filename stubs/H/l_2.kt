// Stands in for androidx.compose.ui.Modifier.Companion under its obfuscated name H.l_2; a = the
// companion instance.
package H

import androidx.compose.ui.Modifier

typealias l_2 = Modifier.Companion

val Modifier.Companion.a: Modifier.Companion get() = Modifier
