/*
 * The concrete ScopeKey. Its provider supplies the value when no scope in reach holds the key.
 */
package snapshot.state

class LazyKey<T>(provider: () -> T) : ScopeKey<T>(provider)
