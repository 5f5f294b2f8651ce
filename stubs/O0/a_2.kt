// Stands in for androidx.core's EditorInfoCompat API 35 helper (obfuscated O0.a_2):
// a(info, enabled) = EditorInfo.setStylusHandwritingEnabled (API 35).
package O0

import android.view.inputmethod.EditorInfo

object a_2 {
    fun a(info: EditorInfo, enabled: Boolean) = info.setStylusHandwritingEnabled(enabled)
}
