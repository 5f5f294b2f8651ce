// Stands in for the invented ui.ModifierCompanion: INSTANCE = the Modifier companion (the empty Modifier).
package ui

import androidx.compose.ui.Modifier

object ModifierCompanion {
    @JvmField val INSTANCE: Modifier = Modifier
}
