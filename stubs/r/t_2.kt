// Stands in for androidx.compose.foundation.layout.ColumnScope under its obfuscated name r.t_2.
package r

typealias t_2 = androidx.compose.foundation.layout.ColumnScope
