package util.collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TreeMap

class ArrayMapTest {
    /** A key whose hash is chosen, so collisions can be made. */
    private data class K(val name: String, val hash: Int) {
        override fun hashCode() = hash
    }

    /** Entries laid out as the map keeps them: sorted by key hash (null key under 0), stable among equal hashes. */
    private fun arrayMapOf(vararg entries: Pair<Any?, Any?>, spare: Int = 0): ArrayMap {
        val sorted = entries.sortedBy { it.first?.hashCode() ?: 0 }
        return ArrayMap().apply {
            hashes = IntArray(sorted.size + spare) { i -> if (i < sorted.size) sorted[i].first?.hashCode() ?: 0 else Int.MAX_VALUE }
            array = arrayOfNulls((sorted.size + spare) * 2)
            sorted.forEachIndexed { i, (k, v) -> array[2 * i] = k; array[2 * i + 1] = v }
            size = sorted.size
        }
    }

    @Test
    fun indexOfFindsCollidingKeysAndReportsWhereAMissingOneGoes() {
        val a = K("a", 1); val b = K("b", 5); val c = K("c", 5); val d = K("d", 5); val e = K("e", 9)
        val map = arrayMapOf(a to 1, b to 2, c to 3, d to 4, e to 5, spare = 3)
        listOf(a, b, c, d, e).forEachIndexed { i, key -> assertEquals(i, map.indexOf(key.hash, key)) }
        assertEquals(4.inv(), map.indexOf(5, K("z", 5)))   // after the run of hash 5
        assertEquals(4.inv(), map.indexOf(7, K("y", 7)))   // between 5 and 9
        assertEquals(5.inv(), map.indexOf(Int.MAX_VALUE, K("w", Int.MAX_VALUE))) // spare slots are not searched
        assertEquals(-1, ArrayMap().indexOf(0, null))
        val withNull = arrayMapOf(K("zero", 0) to 1, null to 2, K("zero2", 0) to 3)
        assertEquals(1, withNull.indexOfNull())
        assertEquals(1.inv(), arrayMapOf(K("zero", 0) to 1, K("one", 1) to 2).indexOfNull())
    }

    @Test
    fun equalsComparesEntriesWhateverTheOrderAndOtherMapKind() {
        val x = K("x", 3); val y = K("y", 3)
        val map = arrayMapOf(x to "1", y to null, "s" to 2)
        assertTrue(map == arrayMapOf(y to null, x to "1", "s" to 2))
        assertTrue(map.equals(hashMapOf(x to "1", y to null, "s" to 2)))
        // a key mapped to null is not the same as an absent key
        assertFalse(map == arrayMapOf(x to "1", K("other", 3) to null, "s" to 2))
        assertFalse(map.equals(hashMapOf(x to "1", K("other", 3) to null, "s" to 2)))
        assertFalse(map.equals(hashMapOf(x to "2", y to null, "s" to 2)))
        assertFalse(map.equals(listOf(x, y, "s")))
        // a map that throws on a null or foreign key counts as different
        assertFalse(arrayMapOf(null to 1).equals(TreeMap(mapOf("a" to 1))))
        assertFalse(arrayMapOf(1 to 1).equals(TreeMap(mapOf("a" to 1))))
    }

    @Test
    fun hashCodeMatchesTheMapContract() {
        val entries = arrayOf<Pair<Any?, Any?>>("a" to 1, "b" to null, null to "n", K("k", -7) to 2.5)
        val map = arrayMapOf(*entries)
        assertEquals(hashMapOf(*entries).hashCode(), map.hashCode())
        assertEquals(map.hashCode(), arrayMapOf(*entries.reversedArray()).hashCode())
        assertNotEquals(map.hashCode(), arrayMapOf("a" to 2, "b" to null, null to "n", K("k", -7) to 2.5).hashCode())
    }

    @Test
    fun toStringListsEntriesAndNamesItself() {
        assertEquals("{}", ArrayMap().toString())
        val map = arrayMapOf("a" to 1, "b" to null)
        assertEquals("{a=1, b=null}", map.toString())
        map.array[1] = map
        map.array[2] = map
        assertEquals("{a=(this Map), (this Map)=null}", map.toString())
    }
}
