// Stands in for androidx.compose.ui.node.ComposeUiNode.Companion (@PublishedApi internal):
// b = Constructor, c = SetModifier, d = SetResolvedCompositionLocals, e = SetMeasurePolicy,
// f = SetCompositeKeyHash.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package f0

import androidx.compose.ui.node.ComposeUiNode

object i_2 {
    @JvmField val b: n_2 = ComposeUiNode.Constructor
    @JvmField val c: h_2 = ComposeUiNode.SetModifier
    @JvmField val d: h_2 = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val e: h_2 = ComposeUiNode.SetMeasurePolicy
    @JvmField val f: h_2 = ComposeUiNode.SetCompositeKeyHash
}
