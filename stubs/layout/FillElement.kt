// Stands in for androidx.compose.foundation.layout.FillElement (private in its file), which
// SheetContentLambda names as the type of fillMaxWidth(): it is a Modifier.
package layout

typealias FillElement = androidx.compose.ui.Modifier
