package i18n

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import java.util.Locale

/** The languages the app offers, and the app's own language setting (read and applied). */
object Languages {
    val all: List<Language> = listOf(
        Language("en", "English"),
        Language("es", "Español"),
        Language("pt", "Português"),
        Language("de", "Deutsch"),
        Language("fr", "Français"),
    )

    val supported: List<Language> get() = all

    /** The tag of the language chosen for the app, or null while it follows the system. */
    fun currentTag(context: Context): String? {
        val locales = if (Build.VERSION.SDK_INT >= 33) {
            context.getSystemService(LocaleManager::class.java)!!.applicationLocales
        } else {
            chosen?.let { LocaleList.forLanguageTags(it) } ?: LocaleList.getEmptyLocaleList()
        }
        return if (locales.isEmpty) null else locales[0].language
    }

    private var chosen: String? = null

    /** Makes [tag] the app's language: through LocaleManager from API 33, else for this process. */
    fun apply(context: Context, tag: String) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.getSystemService(LocaleManager::class.java)!!.applicationLocales = LocaleList.forLanguageTags(tag)
        } else {
            chosen = tag
            val locale = Locale.forLanguageTag(tag)
            Locale.setDefault(locale)
            val resources = context.applicationContext.resources
            val configuration = resources.configuration
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
