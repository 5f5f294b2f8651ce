// Stands in for the invented ui.ModifierMaterializer: materialize(composer, modifier) hands on to
// Composer.materialize(modifier) (androidx.compose.ui).
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object ModifierMaterializer {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
