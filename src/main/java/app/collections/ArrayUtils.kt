/*
 * Holds shared empty arrays and a binary search over the sorted prefix of an IntArray.
 */
package app.collections

object ArrayUtils {
    val EMPTY_INTS = IntArray(0)
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]

            if (midVal < value) {
                lo = mid + 1
            } else {
                if (midVal <= value) {
                    return mid
                }

                hi = mid - 1
            }
        }

        // A missing value yields ~lo, the insertion point negated; searching 5 in [2, 4, 7] ends
        // with lo 2 and returns -3.
        return lo.inv()
    }
}
