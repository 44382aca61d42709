/*
 * Copies a collection's elements into arrays while tolerating a size that changes during
 * iteration. Both toArray forms allocate by the reported size, fill from the iterator, grow the
 * array by about half when more elements arrive, and trim or terminate it when fewer do. The typed
 * form reuses the caller's array when it is large enough and null-marks the slot after the last
 * element.
 */
package app.kotlin.support

import java.util.Arrays

object CollectionArrays {

    /**
     * Largest growth target: a growth step that would overflow is clamped to this, and a count
     * already at it throws OutOfMemoryError.
     */
    private const val MAX_SIZE = Int.MAX_VALUE - 2

    val EMPTY: Array<Any?> = arrayOfNulls<Any?>(0)

    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size != 0) {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var result = arrayOfNulls<Any?>(size)
                var i = 0
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) return result
                        // More elements than reported: grow by half
                        var newSize = (next * 3 + 1) ushr 1
                        // Example: next 10 gives (31 ushr 1) = 15; near Int.MAX_VALUE the product
                        // overflows, so the new size may fall to next or below and is clamped.
                        if (newSize <= next) {
                            if (next >= MAX_SIZE) throw OutOfMemoryError()
                            newSize = MAX_SIZE
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        // Fewer elements than reported: trim to the real count
                        return Arrays.copyOf(result, next)
                    }
                    i = next
                }
            }
        }
        return EMPTY
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> toArray(collection: Collection<*>, array: Array<T>): Array<T> {
        val size = collection.size
        if (size == 0) {
            if (array.isNotEmpty()) {
                // An empty collection still nulls the first slot so the caller can see where the
                // elements end.
                array[0] = null as T
            }
            return array
        }
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result: Array<T> = if (size <= array.size) {
                array
            } else {
                // If the caller's array is too small, a new array of the same component type and
                // the reported size replaces it.
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>
            }
            var i = 0
            while (true) {
                val next = i + 1
                result[i] = iterator.next() as T
                if (next >= result.size) {
                    if (!iterator.hasNext()) return result
                    // More elements than reported: grow by half
                    var newSize = (next * 3 + 1) ushr 1
                    if (newSize <= next) {
                        if (next >= MAX_SIZE) throw OutOfMemoryError()
                        newSize = MAX_SIZE
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    if (result === array) {
                        // Mark the end of the elements in the caller's array
                        array[next] = null as T
                        return array
                    }
                    return Arrays.copyOf(result, next)
                }
                i = next
            }
        }
        if (array.isNotEmpty()) {
            array[0] = null as T
        }
        return array
    }
}
