/*
 * The sealed key type. Its provider is invoked by ScopeProvider.read when no matching scope is
 * found.
 */
package snapshot.state

sealed class ScopeKey<T>(val provider: () -> T)
