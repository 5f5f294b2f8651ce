// Stands in for androidx.compose.ui.Alignment.Vertical.
package H

typealias f_2 = androidx.compose.ui.Alignment.Vertical
