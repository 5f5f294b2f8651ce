// Stands in for foundation-layout's RowMeasurePolicy (a MeasurePolicy).
package r

typealias L_2 = androidx.compose.ui.layout.MeasurePolicy
