// Stands in for the invented common.SearchIconCache: the built Filled.Search vector, kept once built
// (the role of material-icons' private _search field).
package common

import androidx.compose.ui.graphics.vector.ImageVector

object SearchIconCache {
    @JvmField var icon: ImageVector? = null
}
