// Stands in for the obfuscated R8 lambda class R2.o_2 (kind 5 of it): GarraVelTheme's SideEffect that
// colours the status bar of the window holding the view with the theme's background and asks for
// light icons on it. Hands on to Window and WindowCompat.
package R2

import android.app.Activity
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import designsystem.ThemeColors

class o_2(@JvmField val view: View, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        val window = (view.context as Activity).window
        @Suppress("DEPRECATION")
        window.statusBarColor = ThemeColors.background.toArgb()
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
    }
}
