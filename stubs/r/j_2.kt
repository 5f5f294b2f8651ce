// Stands in for androidx.compose.foundation.layout.Arrangement (obfuscated r.j_2): a = Start, b = Top.
package r

import androidx.compose.foundation.layout.Arrangement

object j_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Vertical = Arrangement.Top
}
