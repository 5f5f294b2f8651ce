// Stands in for ui's ComposedModifierKt (obfuscated H.a_2): d(composer, modifier) = materialize.
package H

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object a_2 {
    fun d(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
