/*
 * A LiveData observer that writes each emitted value, including null, into a Compose MutableState,
 * which recomposes any readers.
 */
package app.effect

import androidx.lifecycle.Observer
import androidx.compose.runtime.MutableState

internal class StateValueForwarder(private val state: MutableState<Any?>) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        state.value = o
    }
}
