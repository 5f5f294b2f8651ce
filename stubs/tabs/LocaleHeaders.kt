// Stands in for the Accept-Language lookup of androidx.browser's CustomTabsIntent.Builder.build()
// (getDefaultLocale, inlined into the code); hands on to android.os.LocaleList.
package tabs

import android.os.LocaleList

object LocaleHeaders {
    fun acceptLanguage(): String? {
        val locales = LocaleList.getAdjustedDefault()
        return if (locales.size() > 0) locales.get(0).toLanguageTag() else null
    }
}
