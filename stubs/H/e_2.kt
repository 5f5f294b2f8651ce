// Stands in for androidx.compose.ui.Alignment.Horizontal.
package H

typealias e_2 = androidx.compose.ui.Alignment.Horizontal
