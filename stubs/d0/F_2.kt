// Stands in for androidx.compose.ui.layout.MeasurePolicy under its obfuscated name d0.F_2.
package d0

typealias F_2 = androidx.compose.ui.layout.MeasurePolicy
