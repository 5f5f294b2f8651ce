// PLACEHOLDER owner=ui2
package designsystem

import androidx.compose.ui.graphics.Color

object ThemeColors {
    val textPrimary = Color(0xFFF2F4F7)
    val textSecondary = Color(0xFF9AA3AF)
    val accent = Color(0xFF4F8CFF)
    val accentDark = Color(0xFF1E3A8A)
    val highlight = Color(0xFF34D399)
    val highlightEnd = Color(0xFF10B981)
    val muted = Color(0xFF6B7280)
    val surface = Color(0xFF111827)
    val ringTrack = Color(0xFF1F2937)
}
