package language

/** The settings screen's name for [i18n.Languages]: one object. */
typealias Languages = i18n.Languages
