// PLACEHOLDER owner=helpers
package helpers

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import runtime.bridge

object ShieldUiHelpersKt {
    @JvmField var closeIcon: ImageVector? = null

    fun statusRow(title: String, active: Boolean?, composer: Composer, changed: Int) =
        composer.bridge { Row { Text(title); Text(if (active == true) "Active" else "Inactive") } }
}
