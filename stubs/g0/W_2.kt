// Stands in for androidx.compose.ui.platform.AndroidCompositionLocals_androidKt under its obfuscated
// name g0.W_2: a LocalConfiguration, b LocalContext, f LocalView.
package g0

import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

object W_2 {
    @JvmField val a = LocalConfiguration
    @JvmField val b = LocalContext
    @JvmField val f = LocalView
}
