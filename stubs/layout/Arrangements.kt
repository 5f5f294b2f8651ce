// Stands in for the invented layout.Arrangements: Arrangement.Start (rows) and Arrangement.Top (columns).
package layout

import androidx.compose.foundation.layout.Arrangement

object Arrangements {
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
}
