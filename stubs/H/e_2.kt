// Stands in for androidx.compose.ui.Alignment.Horizontal under its obfuscated name H.e_2.
package H

typealias e_2 = androidx.compose.ui.Alignment.Horizontal
