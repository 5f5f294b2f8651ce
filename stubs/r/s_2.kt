// Stands in for foundation-layout's ColumnMeasurePolicy (a MeasurePolicy).
package r

typealias s_2 = androidx.compose.ui.layout.MeasurePolicy
