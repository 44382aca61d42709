package snapshot.state

import u0.h_2

interface ChangeListener : h_2.b_2 {

	/**
	 * Implementers receive lookup to read scoped values; it may go unused.
	 */
	fun register(
		@Suppress("UNUSED_PARAMETER") lookup: ValueLookup
	)
}
