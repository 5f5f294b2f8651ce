// Stands in for ui's AndroidCompositionLocals_androidKt (obfuscated g0.W_2): a = LocalConfiguration,
// b = LocalContext, f = LocalView.
package g0

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

object W_2 {
    @JvmField val a: ProvidableCompositionLocal<Configuration> = LocalConfiguration
    @JvmField val b: ProvidableCompositionLocal<Context> = LocalContext
    @JvmField val f: ProvidableCompositionLocal<View> = LocalView
}
