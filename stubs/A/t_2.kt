// Stands in for SelectionAdjustment.Companion (internal): d = Character, e = Word, f = Paragraph,
// picked by one, two and three clicks.
package A

object t_2 {
    private class Named(override val name: String) : s_2

    @JvmField val d: s_2 = Named("Character")
    @JvmField val e: s_2 = Named("Word")
    @JvmField val f: s_2 = Named("Paragraph")
}
