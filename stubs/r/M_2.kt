// Stands in for androidx.compose.foundation.layout.RowScopeInstance (the RowScope every Row and
// Button content receives) under its obfuscated name r.M_2; a() = Modifier.weight(1f) in that scope,
// as R8 outlined it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")
package r

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

typealias M_2 = RowScopeInstance

fun RowScopeInstance.a(): Modifier = with(this) { Modifier.weight(1f) }
