/*
 * A scope holding exactly one KeyValueEntry. It matches only that entry's key, compared by
 * identity, and read returns the entry's value or throws for any other key.
 */
package snapshot.state

class ElementScope(var element: KeyValueEntry<*>) : ScopeAccessor() {
	override fun matches(key: ScopeKey<*>): Boolean = key === element.key

	override fun <T> read(key: ScopeKey<T>): T {
		check(key === element.key)
		@Suppress("UNCHECKED_CAST")
		return element.value as T
	}
}
