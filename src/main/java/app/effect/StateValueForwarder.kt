package app.effect

import androidx.lifecycle.Observer
import runtime.MutableValue

/**
 * Each LiveData emission, null included, is written straight into state.
 */
internal class StateValueForwarder(private val state: MutableValue<Any?>) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        state.setValue(o)
    }
}
