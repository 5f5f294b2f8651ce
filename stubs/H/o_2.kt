// Stands in for androidx.compose.ui.Modifier.
package H

typealias o_2 = androidx.compose.ui.Modifier
