// Stands in for androidx.browser's CustomTabsIntent Api34Impl.setShareIdentityEnabled (inlined into
// the code); hands on to android.app.ActivityOptions.setShareIdentityEnabled (API 34).
package tabs

import android.app.ActivityOptions

object ActivityOptionsHelper {
    fun setShareIdentity(options: ActivityOptions, enabled: Boolean) {
        options.setShareIdentityEnabled(enabled)
    }
}
