// Stands in for androidx.compose.ui.Modifier.Companion; a = the Companion itself (the empty Modifier).
package H

import androidx.compose.ui.Modifier

typealias l_2 = Modifier.Companion

val Modifier.Companion.a: Modifier.Companion get() = this
