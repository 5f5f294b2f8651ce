// Stands in for androidx.compose.ui.layout.MeasurePolicy.
package d0

typealias F_2 = androidx.compose.ui.layout.MeasurePolicy
