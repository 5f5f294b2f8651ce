package helpers

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The members of ShieldUiHelpersKt.kt under the names composables/ScreenLambda.kt calls them by, as
 * members of `helpers.ShieldUiHelpersKt`: a status row is a LayerRow (a null state shows inactive), and
 * the close icon is the file's shared vector cache.
 */
object ShieldUiHelpersKt {
    fun statusRow(title: String, active: Boolean?, composer: Composer, changed: Int) =
        LayerRow(title, active == true, composer, changed)

    var closeIcon: ImageVector?
        get() = sharedPathCache
        set(value) { sharedPathCache = value }
}
