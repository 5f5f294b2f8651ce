// Stands in for androidx.compose.ui.layout.LayoutCoordinates.
package f0

typealias d0_2 = androidx.compose.ui.layout.LayoutCoordinates
