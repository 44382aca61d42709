/*
 * Disposal result for a Compose effect that detaches the given observer from its LiveData when the
 * effect leaves composition or restarts.
 */
package app.effect

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.compose.runtime.DisposableEffectResult

internal class LiveDataObserverRemover(
    private val liveData: LiveData<Any?>,
    private val observer: Observer<Any?>,
) : DisposableEffectResult {
    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
