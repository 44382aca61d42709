/*
 * Looks up the item at the index and returns its transform.
 */
package app.member.ui

internal class IndexedMapper(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = transform.invoke(items.get(index))
}
