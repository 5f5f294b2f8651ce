// Stands in for androidx.compose.ui.text.font.FontFamily.Companion (obfuscated t0.r_2): c = Monospace.
package t0

import androidx.compose.ui.text.font.FontFamily

object r_2 {
    @JvmField val c: FontFamily = FontFamily.Monospace
}
