/*
 * Read access to scoped values by key. ScopeProvider implements it with its outward search, and
 * ChangeListener.register receives one.
 */
package snapshot.state

interface ValueLookup {
	fun <T> read(key: ScopeKey<T>): T
}
