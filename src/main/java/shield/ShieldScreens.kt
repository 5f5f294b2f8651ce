// PLACEHOLDER owner=screens
package shield

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import runtime.bridge

object ShieldScreens {
    fun recentEntryRow(host: String, time: String, composer: Composer, changed: Int) =
        composer.bridge { Row { Text(host); Text(time) } }
}
