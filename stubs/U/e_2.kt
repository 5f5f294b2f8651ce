// Stands in for androidx.compose.ui.graphics.vector.ImageVector under its obfuscated name U.e_2.
package U

typealias e_2 = androidx.compose.ui.graphics.vector.ImageVector
