// Stands in for androidx.compose.ui.Modifier.Node: b = node (the delegating node), n_3 = isAttached.
package H

import androidx.compose.ui.Modifier

typealias n_2 = Modifier.Node

val Modifier.Node.b: Modifier.Node get() = node
val Modifier.Node.n_3: Boolean get() = isAttached
