/*
 * Singleton comparator sorting ascending via compareTo; reversed() returns ReverseOrder instead of
 * a wrapper.
 */
package util.order

import java.util.Comparator

object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
