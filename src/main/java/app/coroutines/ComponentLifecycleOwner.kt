/*
 * Provides a lifecycle owner that is already in the started state as soon as it is constructed.
 */
package app.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

internal class ComponentLifecycleOwner : LifecycleOwner {

    private val lifecycleRegistry: Lazy<LifecycleRegistry> = lazy { LifecycleRegistry(this) }
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry.value

    init {
        // Reading the lazy value here creates the registry, and this event then moves it to
        // STARTED.
        lifecycleRegistry.value.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }
}
