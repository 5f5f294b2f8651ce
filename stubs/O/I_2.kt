// Stands in for androidx.compose.ui.graphics.Outline.
package O

typealias I_2 = androidx.compose.ui.graphics.Outline
