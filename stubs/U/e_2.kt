// Stands in for androidx.compose.ui.graphics.vector.ImageVector.
package U

typealias e_2 = androidx.compose.ui.graphics.vector.ImageVector
