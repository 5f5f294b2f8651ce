// Stands in for androidx.compose.ui.input.pointer.PointerEventPass.
package Z

typealias j_2 = androidx.compose.ui.input.pointer.PointerEventPass
