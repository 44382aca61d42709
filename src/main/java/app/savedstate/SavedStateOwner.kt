package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * A [LifecycleOwner] that also provides a [SavedStateRegistry].
 */
interface SavedStateOwner : LifecycleOwner {

    /**
     * The [SavedStateRegistry] owned by this SavedStateOwner.
     */
    val savedStateRegistry: SavedStateRegistry
}
