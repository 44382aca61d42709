package snapshot.state

import u0.h_2

@Suppress("LeakingThis", "MemberVisibilityCanBePrivate", "unused")
interface KeyValueEntry<T> : h_2.b_2 {
	/**
	 * Matching uses the identity of this key, so one entry answers one key.
	 */
	val key: LazyKey<T>
	val value: T
}
