// Stands in for androidx.compose.ui.Alignment.Companion (obfuscated H.b_2): b = TopStart,
// l = CenterVertically, m = Start, n = CenterHorizontally.
package H

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField val b: Alignment = Alignment.TopStart
    @JvmField val l: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val m: Alignment.Horizontal = Alignment.Start
    @JvmField val n: Alignment.Horizontal = Alignment.CenterHorizontally
}
