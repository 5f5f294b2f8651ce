// Stands in for androidx.compose.material3.MaterialThemeKt under its obfuscated name E.F_2:
// a(colorScheme, shapes, typography, content, composer, changed) = MaterialTheme(...), a null shapes
// taking the default Shapes(); the content lambda is invoked with the composer inside the theme.
package E

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import runtime.bridge

object F_2 {
    @JvmStatic fun a(
        colorScheme: ColorScheme, shapes: Shapes?, typography: Typography, content: Function2<Composer, Int, Any?>,
        composer: Composer, changed: Int,
    ) = composer.bridge {
        MaterialTheme(colorScheme, shapes ?: Shapes(), typography) { content.invoke(currentComposer, 0) }
    }
}
