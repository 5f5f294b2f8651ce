// Stands in for androidx.core's EditorInfoCompat API 30 helper (obfuscated I0.a_2):
// g(info, text) = EditorInfo.setInitialSurroundingText (API 30+).
package I0

import android.view.inputmethod.EditorInfo

object a_2 {
    fun g(info: EditorInfo, text: CharSequence) = info.setInitialSurroundingText(text)
}
