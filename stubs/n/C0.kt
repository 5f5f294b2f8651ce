// Stands in for androidx.compose.foundation.ScrollState.
package n

typealias C0 = androidx.compose.foundation.ScrollState
