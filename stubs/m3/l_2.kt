// Stands in for the obfuscated R8-merged static class m3.l_2 (only the members called here):
// S(n) = n.sp as a packed TextUnit Long.
package m3

import androidx.compose.ui.unit.sp
import runtime.packed

object l_2 {
    @JvmStatic fun S(value: Int): Long = value.sp.packed()
}
