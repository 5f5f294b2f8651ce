package util.collections

object SortedIntSearch {
    /**
     * Searches the first [size] entries of the ascending [array] for [value]: its index when found,
     * else the bitwise complement of the index where it would be inserted.
     */
    fun binarySearch(array: IntArray, size: Int, value: Int): Int = java.util.Arrays.binarySearch(array, 0, size, value)
}
