// Stands in for androidx.compose.ui.node.ComposeUiNode.Companion under its obfuscated name f0.i_2;
// hands on to the real node constructor and setters (b Constructor, c SetModifier,
// d SetResolvedCompositionLocals, e SetMeasurePolicy, f SetCompositeKeyHash).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package f0

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode

object i_2 {
    @JvmField val b: n_2 = ComposeUiNode.Constructor
    @JvmField val c: h_2 = ComposeUiNode.SetModifier as h_2
    @JvmField val d: h_2 = ComposeUiNode.SetResolvedCompositionLocals as h_2
    @JvmField val e: h_2 = ComposeUiNode.SetMeasurePolicy as h_2
    @OptIn(ExperimentalComposeUiApi::class)
    @JvmField val f: h_2 = ComposeUiNode.SetCompositeKeyHash as h_2
}
