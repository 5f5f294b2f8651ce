// Stands in for the ActivityOptions factory of androidx.browser's CustomTabsIntent (inlined into the
// code); hands on to android.app.ActivityOptions.makeBasic().
package tabs

import android.app.ActivityOptions

object ActivityOptionsFactory {
    fun create(): ActivityOptions = ActivityOptions.makeBasic()
}
