// Stands in for the invented node.LayoutNodes: ComposeUiNode's constructor and setters (the same
// values as f0.i_2).
package node

object LayoutNodes {
    @JvmField val factory: f0.n_2 = f0.i_2.b
    @JvmField val setMeasurePolicy: f0.h_2 = f0.i_2.e
    @JvmField val setCompositionLocals: f0.h_2 = f0.i_2.d
    @JvmField val setCompositeKeyHash: f0.h_2 = f0.i_2.f
    @JvmField val setModifier: f0.h_2 = f0.i_2.c
}
