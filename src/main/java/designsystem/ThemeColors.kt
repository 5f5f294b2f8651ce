package designsystem

import androidx.compose.ui.graphics.Color

/**
 * The app's colours. The explicit-Composer code reads them as Palette (the same object) and some
 * screens under a second spelling; each second name reads the one value it stands for.
 */
object ThemeColors {
    val background = Color(0xFF0B1120)
    val surface = Color(0xFF111827)
    val surfaceVariant = Color(0xFF1A2233)
    val surfaceHigh = Color(0xFF232D40)
    val border = Color(0xFF2B3547)
    val textPrimary = Color(0xFFF1F5F9)
    val textSecondary = Color(0xFF94A3B8)
    val muted = Color(0xFF64748B)
    val accent = Color(0xFF2DD4BF)
    val accentDark = Color(0xFF0F766E)
    val accentText = Color(0xFF5EEAD4)
    val onAccent = Color(0xFF04201D)
    val highlight = Color(0xFF34D399)
    val highlightEnd = Color(0xFF22D3EE)
    val secondary = Color(0xFF60A5FA)
    val tertiary = Color(0xFFF59E0B)
    val error = Color(0xFFF87171)
    val ringTrack = Color(0xFF1E293B)

    // JVM names apart from the lower-case getters, which would otherwise share them.
    @get:JvmName("getTextPrimaryAlias") val TextPrimary get() = textPrimary
    @get:JvmName("getTextSecondaryAlias") val TextSecondary get() = textSecondary
    @get:JvmName("getAccentAlias") val Accent get() = accent
    val textColor get() = textPrimary
    val titleText get() = textPrimary
    val iconColor get() = textSecondary
    val accentColor get() = accent
}

/** The name the theme and the design-system lambdas use for [ThemeColors]. */
typealias Palette = ThemeColors
