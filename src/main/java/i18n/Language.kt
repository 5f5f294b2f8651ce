package i18n

/** A language the picker offers: its BCP 47 tag (also read as code) and its name in itself. */
data class Language(val tag: String, val label: String) {
    val code: String get() = tag
    val displayName: String get() = label
}
