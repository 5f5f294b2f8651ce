package util.collections

/**
 * Key->value mapping kept in arrays: an integer array of hash codes for each
 * item, and an Object array of the key/value pairs.
 */
class ArrayMap {
    /**
     * Entry i's hash is hashes[i], its key array[2*i] and its value array[2*i+1]. hashes must stay
     * sorted ascending for the binary search, and array needs at least 2*size slots.
     */
    var hashes = IntArray(0)
    var array = arrayOfNulls<Any>(0)
    var size = 0

    /**
     * Returns the index of a key in the set.
     *
     * key The key to search for.
     * @return Returns the index of the key if it exists, else a negative integer.
     */
    fun indexOf(hash: Int, key: Any?): Int {
        val N = size

        // Important fast case: if nothing is in here, nothing to look for.
        if (N == 0) {
            return -1
        }

        // Only the first N hashes are searched. A negative result means no entry has this hash,
        // and it is returned unchanged.
        var index = SortedIntSearch.binarySearch(hashes, N, hash)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (key == array[index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var end = index + 1
        // Sorting keeps equal hashes adjacent, so colliding keys are scanned outward in both
        // directions from wherever the search landed.
        while (end < N && hashes[end] == hash) {
            if (key == array[end shl 1]) return end
            end++
        }

        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes[i] == hash) {
            if (key == array[i shl 1]) return i
            i--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go, at the end of the hash chain.
        return end.inv()
    }

    /**
     * Returns the index of a null key in the set.
     *
     * @return Returns the index of the null key if it exists, else a negative integer.
     */
    fun indexOfNull(): Int {
        val N = size

        // Important fast case: if nothing is in here, nothing to look for.
        if (N == 0) {
            return -1
        }

        // A null key is stored under hash 0. A non-null key whose hash is 0 shares the same run,
        // which is why each slot's key is still compared to null.
        var index = SortedIntSearch.binarySearch(hashes, N, 0)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (null == array[index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var end = index + 1
        while (end < N && hashes[end] == 0) {
            if (null == array[end shl 1]) return end
            end++
        }

        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes[i] == 0) {
            if (null == array[i shl 1]) return i
            i--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go, at the end of the hash chain.
        return end.inv()
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation returns false if the object is not a map, or
     * if the maps have different sizes. Otherwise, for each key in this map,
     * values of both maps are compared. If the values for any key are not
     * equal, the method returns false, otherwise it returns true.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        try {
            if (other is ArrayMap) {
                if (size != other.size) {
                    return false
                }

                for (i in 0 until size) {
                    val key = array[i shl 1]
                    val mine = array[(i shl 1) + 1]
                    val index = if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)
                    val theirs = if (index >= 0) other.array[(index shl 1) + 1] else null
                    // A null value matches only if the other map actually holds the key, so an
                    // absent key is not taken for a key mapped to null.
                    val isMatch = if (mine == null) {
                        theirs == null &&
                            (if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)) >= 0
                    } else {
                        (mine == theirs)
                    }
                    if (!isMatch) {
                        return false
                    }
                }
            } else if (other is Map<*, *>) {
                if (size != other.size) {
                    return false
                }

                for (i in 0 until size) {
                    val key = array[i shl 1]
                    val mine = array[(i shl 1) + 1]
                    // If the other map rejects null or foreign key types in get or containsKey, it
                    // may throw here. The catches below turn that into false.
                    val theirs = (other as Map<Any?, Any?>)[key]
                    val isMatch = if (mine == null) {
                        theirs == null && other.containsKey(key)
                    } else {
                        (mine == theirs)
                    }
                    if (!isMatch) {
                        return false
                    }
                }
            } else {
                return false
            }
        } catch (ignored: NullPointerException) {
            // A map that throws on the lookup cannot hold the key, so it counts as not equal.
            return false
        } catch (ignored: ClassCastException) {
            return false
        }
        return true
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation composes a string by iterating over its mappings. If
     * this map contains itself as a key or a value, the string "(this Map)"
     * will appear in its place.
     */
    override fun toString(): String {
        if (size <= 0) {
            return "{}"
        }

        // Presized at 28 chars per entry, e.g. 10 entries reserve 280. The builder grows past that
        // if needed.
        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        for (i in 0 until size) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key = array[i shl 1]
            // The identity check stops a map that holds itself from recursing into its own
            // toString.
            if (key !== this) {
                buffer.append(key)
            } else {
                buffer.append("(this Map)")
            }
            buffer.append('=')
            val value = array[(i shl 1) + 1]
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }

    override fun hashCode(): Int {
        val hashes = hashes
        val array = array
        var result = 0
        var i = 0
        var i2 = 1
        val s = size
        while (i < s) {
            val value = array[i2]

            // Each entry adds its value hash XOR its stored key hash, and the sum does not depend
            // on entry order. E.g. (key hash 3, value hash 5) gives 6 and (1, 1) gives 0, so the
            // total is 6. Overflow wraps.
            result += ((value?.hashCode() ?: 0) xor hashes[i])
            i++
            i2 += 2
        }
        return result
    }
}
