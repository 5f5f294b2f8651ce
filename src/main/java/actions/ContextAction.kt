package actions

/** The settings and overview actions under the name ui/SectionContent uses: one class. */
typealias ContextAction = k1.SettingsIntentAction
