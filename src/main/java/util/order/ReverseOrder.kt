/*
 * Singleton comparator sorting descending by swapping compareTo's arguments; reversed() returns
 * NaturalOrder.
 */
package util.order

import java.util.Comparator

object ReverseOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
