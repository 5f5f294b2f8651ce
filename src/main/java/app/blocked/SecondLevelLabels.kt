// PLACEHOLDER owner=screens (secondLevelLabels is declared in app/blocked/BlockedSites.kt; drop this file once that compiles)
package app.blocked

val secondLevelLabels = setOf("co", "com", "org", "net", "gov", "edu", "ac")
