/*
 * The sealed base of the scopes. Callers test matches before calling read, as ScopeProvider.read
 * and ChangeTracker do.
 */
package snapshot.state

sealed class ScopeAccessor {
	abstract fun matches(key: ScopeKey<*>): Boolean
	abstract fun <T> read(key: ScopeKey<T>): T
}
