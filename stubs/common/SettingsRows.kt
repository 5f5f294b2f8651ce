// Stands in for the invented common.SettingsRows: divider(modifier, composer, changed) = the 1 dp rule
// in the theme's border colour between list rows, material3's HorizontalDivider through the bridge.
package common

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import designsystem.ThemeColors
import runtime.bridge

object SettingsRows {
    @JvmStatic fun divider(modifier: Modifier?, composer: Composer, changed: Int) =
        composer.bridge { HorizontalDivider(modifier ?: Modifier, 1.dp, ThemeColors.border) }
}
