/*
 * An immutable set that keeps insertion order. Each element maps to a SetLink holding its previous
 * and next element, and the set stores its first and last element so iteration can follow the
 * chain. add and remove build a new PersistentSet around a new map and return this when nothing
 * changes. b_2.a stands for "no element" at both chain ends and in EMPTY.
 */
package persistent.set

import k0.f_2
import m0.d_2
import o0.b_2

class PersistentSet<E>(
    val firstElement: Any?,
    val lastElement: Any?,
    val map: d_2<E, SetLink>
) : AbstractSet<E>(), f_2<E> {

    override val size: Int
        get() = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentSetIterator(firstElement, map)

    override fun add(element: E): f_2<E> {
        // Adding an element that is already present returns this, so the element keeps its
        // original position.
        if (map.containsKey(element)) return this
        // In an empty set the new element becomes both first and last.
        val newSet = if (isEmpty()) {
            val newMap = map.c(element, SetLink())
            PersistentSet(element, element, newMap)
        } else {
            val lastElement = this.lastElement as E
            val lastLink = map[lastElement] as SetLink
            // The old last element keeps its prev link and gets the new element as next. The new
            // element links back to it. For example, adding C to [A, B] turns B's link into (A, C)
            // and gives C the prev B.
            val newMap = map.c(lastElement, SetLink(lastLink.prev, element))
                .c(element, SetLink(lastElement))
            PersistentSet(firstElement, element, newMap)
        }
        return newSet
    }

    override fun remove(element: E): f_2<E> {
        val link = map[element] ?: return this
        var newMap = map
        // When x returns a different root, the map is rebuilt from that root with its size reduced
        // by one. A null root means the map became empty.
        val newRoot = newMap.c.x(element?.hashCode() ?: 0, element, 0)
        if (newMap.c !== newRoot) {
            newMap = if (newRoot == null) d_2.b() else d_2(newRoot, newMap.size - 1)
        }
        // b_2.a marks the end of the chain on either side
        if (link.prev !== b_2.a) {
            val prevLink = newMap[link.prev as E] as SetLink
            newMap = newMap.c(link.prev as E, SetLink(prevLink.prev, link.next))
        }
        if (link.next !== b_2.a) {
            val nextLink = newMap[link.next as E] as SetLink
            newMap = newMap.c(link.next as E, SetLink(link.prev, nextLink.next))
        }
        // Removing the first or last element moves that end to its neighbour. Removing the only
        // element leaves both ends at b_2.a.
        val newFirst = if (link.prev === b_2.a) link.next else this.firstElement
        val newLast = if (link.next === b_2.a) link.prev else this.lastElement
        return PersistentSet(newFirst, newLast, newMap)
    }

    companion object {
        @JvmField
        val EMPTY = PersistentSet<Any?>(b_2.a, b_2.a, d_2.b())
    }
}
