/*
 * Iterates an array in order with a cursor; reading past the end rolls the cursor back and throws
 * NoSuchElementException.
 */
package app.kotlin.support

import java.util.NoSuchElementException

internal class ArrayIterator<out T>(
        private val array: Array<out T>) : Iterator<T> {

    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
