// Stands in for the obfuscated G.a_2: material3's dark colour tokens (ColorDarkTokens / PaletteTokens)
// that GarraVelTheme's ColorScheme takes for the roles the app's palette does not set. Values are the
// material3 1.3 baseline dark tokens for those roles.
package G

import androidx.compose.ui.graphics.Color

object a_2 {
    val a = Color(0xFF8C1D18) // errorContainer
    val b = Color(0xFF322F35) // inverseOnSurface
    val c = Color(0xFF6750A4) // inversePrimary
    val d = Color(0xFFE6E0E9) // inverseSurface
    val e = Color(0xFF601410) // onError
    val f = Color(0xFFF9DEDC) // onErrorContainer
    val g = Color(0xFFEADDFF) // onPrimaryContainer
    val h = Color(0xFFE8DEF8) // onSecondaryContainer
    val i = Color(0xFF492532) // onTertiary
    val j = Color(0xFFFFD8E4) // onTertiaryContainer
    val k = Color(0xFF4F378B) // primaryContainer
    val l = Color(0xFF000000) // scrim
    val m = Color(0xFF4A4458) // secondaryContainer
    val n = Color(0xFF3B383E) // surfaceBright
    val o = Color(0xFF1D1B20) // surfaceContainerLow
    val p = Color(0xFF0F0D13) // surfaceContainerLowest
    val q = Color(0xFF141218) // surfaceDim
    val r = Color(0xFF633B48) // tertiaryContainer
}
