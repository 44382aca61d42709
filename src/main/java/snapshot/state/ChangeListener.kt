/*
 * A Modifier element type that ChangeTracker looks for when it collects the nodes affected by a
 * changed key. register takes a ValueLookup.
 */
package snapshot.state

import androidx.compose.ui.Modifier

interface ChangeListener : Modifier.Element {

	fun register(
		@Suppress("UNUSED_PARAMETER") lookup: ValueLookup
	)
}
