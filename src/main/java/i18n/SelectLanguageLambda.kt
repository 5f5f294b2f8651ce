package i18n

import android.content.Context
import androidx.compose.runtime.MutableState

/** Click on a row of the language sheet: the row's language becomes the selected one and is applied. */
class SelectLanguageLambda(
    @JvmField val language: Language,
    @JvmField val context: Context?,
    @JvmField val state: MutableState<*>?,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<String?>?)?.value = language.code
        context?.let { Languages.apply(it, language.code) }
    }
}
