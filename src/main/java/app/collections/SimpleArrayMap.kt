/*
 * A map stored in two parallel arrays: hashes keeps key hash codes sorted ascending, and array
 * holds the key of entry i at slot 2i and its value at 2i+1. Lookups binary search hashes, then
 * scan neighbouring slots with the same hash for an equal key, treating a null key as hash 0. put
 * either overwrites a found value or shifts later entries one slot right and inserts at the
 * complemented insertion point, growing both arrays first when full. equals and hashCode follow
 * the Map rules, so an instance can compare equal with any Map holding the same entries.
 */
package app.collections

import java.util.ConcurrentModificationException

class SimpleArrayMap<K, V>(capacity: Int = 0) {

    /**
     * Sorted key hashes; only the first size slots are in use, and the array length is the
     * capacity.
     */
    @JvmField
    var hashes = if (capacity == 0) ArrayUtils.EMPTY_INTS else IntArray(capacity)
    /**
     * Interleaved keys and values, twice the length of hashes.
     */
    @JvmField
    var array = if (capacity == 0) ArrayUtils.EMPTY_OBJECTS else arrayOfNulls<Any>(capacity shl 1)
    @JvmField
    var size = 0

    /**
     * Returns null both when the key is absent and when it maps to null.
     */
    operator fun get(key: K): V? {
        val index: Int = if (key == null) {
            indexOfNull()
        } else {
            indexOf(key, key.hashCode())
        }

        return if (index >= 0) {
            array[(index shl 1) + 1] as V
        } else null
    }

    fun indexOf(key: Any, hash: Int): Int {
        val n = size
        if (n == 0) {
            return -1
        }

        // The search may land anywhere inside a run of equal hashes, not necessarily on its first
        // slot, hence the scans in both directions below.
        val index = ArrayUtils.binarySearchInts(hashes, n, hash)
        if (index < 0) {
            return index
        }
        if (key == array[index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var end = index
        // end stops just past the run of equal hashes, which becomes the insertion point if no key
        // matches.
        while (++end < n && hashes[end] == hash) {
            if (key == array[end shl 1]) {
                return end
            }
        }

        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes[i] == hash) {
            if (key == array[i shl 1]) {
                return i
            }
            i--
        }

        // Key not found -- return negative value indicating where a
        // new key would be inserted.
        return end.inv()
    }

    fun indexOfNull(): Int {
        val n = size
        if (n == 0) {
            return -1
        }

        // Null keys are stored with hash 0, so the same run search applies but compares slots
        // against null instead of using equals.
        val index = ArrayUtils.binarySearchInts(hashes, n, 0)
        if (index < 0) {
            return index
        }
        if (array[index shl 1] == null) {
            return index
        }

        // Search for a matching key after the index.
        var end = index
        while (++end < n && hashes[end] == 0) {
            if (array[end shl 1] == null) {
                return end
            }
        }

        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes[i] == 0) {
            if (array[i shl 1] == null) {
                return i
            }
            i--
        }

        // Key not found -- return negative value indicating where a
        // new key would be inserted.
        return end.inv()
    }

    /**
     * Callers must pass an index below size.
     */
    fun keyAt(index: Int): K = array[index shl 1] as K

    fun put(key: K, value: V): V? {
        val osize = size
        val hash: Int
        var index: Int
        if (key == null) {
            hash = 0
            index = indexOfNull()
        } else {
            hash = key.hashCode()
            index = indexOf(key, hash)
        }

        if (index >= 0) {
            // Found: convert the entry index to its value slot and swap in the new value,
            // returning the old one.
            index = (index shl 1) + 1
            val old = array[index] as V
            array[index] = value
            return old
        }

        // Decode the insertion point from the negative search result.
        index = index.inv()
        if (osize >= hashes.size) {
            // Growth steps: 0 to 3 entries grow to 4, 4 to 7 grow to 8, and 8 or more grow by
            // half, so 8 becomes 12.
            val n = if (osize >= BASE_SIZE * 2) {
                osize + (osize shr 1)
            } else if (osize >= BASE_SIZE) {
                BASE_SIZE * 2
            } else {
                BASE_SIZE
            }

            // copyOf keeps the existing entries and pads the new slots with zeros or nulls.
            hashes = hashes.copyOf(n)
            array = array.copyOf(n shl 1)

            // A change to size during the copy means another caller modified the map, so the
            // insert is abandoned.
            if (osize != size) {
                throw ConcurrentModificationException()
            }
        }

        if (index < osize) {
            // Shift the entries at and after index one slot right in both arrays to open a gap;
            // the second copy doubles the offsets and count because each entry takes two slots.
            System.arraycopy(hashes, index, hashes, index + 1, osize - index)
            System.arraycopy(array, index shl 1, array, (index + 1) shl 1, (size - index) shl 1)
        }

        // Rechecks that size is unchanged and that index fits before writing; otherwise a
        // concurrent modification is reported.
        if (osize == size && index < hashes.size) {
            hashes[index] = hash
            array[index shl 1] = key
            array[(index shl 1) + 1] = value
            size++
            return null
        }

        throw ConcurrentModificationException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        try {
            when (other) {
                is SimpleArrayMap<*, *> -> {
                    // The cast is unchecked; type mismatches that later surface as
                    // ClassCastException are caught below and treated as unequal.
                    val omap = other as SimpleArrayMap<K, V>

                    if (size != omap.size) {
                        return false
                    }

                    var i = 0
                    while (i < size) {
                        val key = keyAt(i)
                        val mine = valueAt(i)
                        val theirs = omap[key]
                        // A null value must still correspond to a present key in the other map,
                        // since get also returns null for absent keys.
                        if (mine == null) {
                            if (theirs != null || (if (key == null) omap.indexOfNull() else omap.indexOf(key, key.hashCode())) < 0) {
                                return false
                            }
                        } else if (mine != theirs) {
                            return false
                        }
                        i++
                    }
                }

                is Map<*, *> -> {
                    val omap = other as Map<Any?, Any?>

                    if (size != omap.size) {
                        return false
                    }

                    var i = 0
                    while (i < size) {
                        val key = keyAt(i)
                        val mine = valueAt(i)
                        val theirs = omap[key]
                        if (mine == null) {
                            if (theirs != null || !omap.containsKey(key)) {
                                return false
                            }
                        } else if (mine != theirs) {
                            return false
                        }
                        i++
                    }
                }

                else -> { // not a map
                    return false
                }
            }
        } catch (ignored: NullPointerException) {
            // Maps that reject null or foreign key types throw on lookup, which counts as not
            // equal.
            return false
        } catch (ignored: ClassCastException) {
            return false
        }

        return true
    }

    fun valueAt(index: Int): V = array[(index shl 1) + 1] as V

    /**
     * Sums hash(key) xor hash(value) per entry, matching the Map hashCode rule, so equal maps hash
     * alike regardless of entry order.
     */
    override fun hashCode(): Int {
        val hashes = hashes
        val array = array
        var result = 0
        var i = 0
        // v walks the value slots 1, 3, 5 alongside entry index i.
        var v = 1
        val s = size
        while (i < s) {
            val value = array[v]
            result += hashes[i] xor (value?.hashCode() ?: 0)
            i++
            v += 2
        }
        return result
    }

    override fun toString(): String {
        if (size <= 0) {
            return "{}"
        }
        // Presized at 28 characters per entry.
        val buffer = StringBuilder(28 * size)
        buffer.append('{')
        for (i in 0 until size) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key: Any? = keyAt(i)
            // A map containing itself prints a marker instead, so toString does not recurse
            // forever.
            if (key !== this) {
                buffer.append(key)
            } else {
                buffer.append("(this Map)")
            }
            buffer.append('=')
            val value = valueAt(i)
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }

    companion object {
        /**
         * Smallest capacity used by the growth steps in put.
         */
        internal const val BASE_SIZE = 4
    }
}
