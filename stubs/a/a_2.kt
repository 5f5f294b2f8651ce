// Stands in for R8-merged foundation statics and two of the app's own small composables (obfuscated
// a.a_2): b(modifier, onDraw) = Canvas; c(modifier, contentPadding, content) = the overview card (a
// surface-coloured rounded column); d(w, h) = a packed Size; i(text, modifier) = a section label; g(modifier) = the settings
// row divider.
// Composables are reached through a bridge; a set bit of the $default mask = that parameter's default.
package a

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import runtime.Packed
import runtime.bridge

object a_2 {
    @Suppress("UNCHECKED_CAST")
    fun b(modifier: Modifier, onDraw: Function1<*, *>, composer: Composer, changed: Int) =
        composer.bridge(changed) { Canvas(modifier, onDraw as DrawScope.() -> Unit) }

    @Suppress("UNCHECKED_CAST")
    fun c(modifier: Modifier?, contentPadding: PaddingValues?, content: Any, composer: Composer, changed: Int, default: Int) {
        val body = content as @Composable () -> Unit
        composer.bridge(changed) {
            Column(
                (if (default and 1 != 0) Modifier else modifier ?: Modifier).fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(20.dp))
                    .padding(if (default and 2 != 0) PaddingValues(20.dp) else contentPadding ?: PaddingValues(20.dp)),
            ) { body() }
        }
    }

    fun d(width: Float, height: Float): Long = Packed.pack(width, height)

    fun i(text: String, modifier: Modifier?, composer: Composer, changed: Int) =
        composer.bridge(changed) {
            Text(text, modifier ?: Modifier, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold)
        }

    /** The 1 dp rule in the theme's border colour between settings rows (material3's HorizontalDivider). */
    @androidx.compose.runtime.Composable
    fun g(modifier: Modifier?) =
        androidx.compose.material3.HorizontalDivider(modifier ?: Modifier, 1.dp, designsystem.ThemeColors.border)
}
