// Stands in for the obfuscated r.L_2, the row measure policy type (a MeasurePolicy).
package r

typealias L_2 = androidx.compose.ui.layout.MeasurePolicy
