// Stands in for androidx.compose.ui.Modifier under its obfuscated name H.o_2.
package H

typealias o_2 = androidx.compose.ui.Modifier
