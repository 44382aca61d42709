/*
 * A Modifier element that carries one value for one LazyKey. ElementScope exposes that value.
 */
package snapshot.state

import androidx.compose.ui.Modifier

@Suppress("LeakingThis", "MemberVisibilityCanBePrivate", "unused")
interface KeyValueEntry<T> : Modifier.Element {
	val key: LazyKey<T>
	val value: T
}
