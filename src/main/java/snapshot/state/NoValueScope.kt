/*
 * A scope that matches no key. It is the default result of ScopeProvider.scope, and read throws
 * IllegalStateException.
 */
package snapshot.state

object NoValueScope : ScopeAccessor() {
	override fun matches(key: ScopeKey<*>): Boolean = false

	override fun <T> read(key: ScopeKey<T>): T = error("")
}
