// Stands in for androidx.compose.ui.Alignment.Vertical under its obfuscated name H.f_2.
package H

typealias f_2 = androidx.compose.ui.Alignment.Vertical
