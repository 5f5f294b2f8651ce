// Stands in for the obfuscated r.s_2, the column measure policy type (a MeasurePolicy).
package r

typealias s_2 = androidx.compose.ui.layout.MeasurePolicy
