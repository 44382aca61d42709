/*
 * Walks the insertion chain from the first element, reading each element's next link from the map.
 * It stops after map.size elements instead of looking for an end marker, so the count and the
 * chain must agree.
 */
package persistent.set

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class PersistentSetIterator<E>(
    var current: Any?,
    val map: Map<E, SetLink>
) : Iterator<E> {

    var index = 0

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val result = current as E
        index++
        val link = map[result]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($result) has changed after it was added to the persistent set."
            )
        current = link.next
        return result
    }
}
