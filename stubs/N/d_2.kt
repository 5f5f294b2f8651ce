// Stands in for androidx.compose.ui.geometry.Rect.
package N

typealias d_2 = androidx.compose.ui.geometry.Rect
