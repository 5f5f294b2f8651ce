// Stands in for androidx.compose.ui.graphics.Brush.
package O

typealias q_2 = androidx.compose.ui.graphics.Brush
