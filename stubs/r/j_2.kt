// Stands in for androidx.compose.foundation.layout.Arrangement under its obfuscated name r.j_2:
// a Start (rows), b Top (columns).
package r

import androidx.compose.foundation.layout.Arrangement

object j_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Vertical = Arrangement.Top
}
