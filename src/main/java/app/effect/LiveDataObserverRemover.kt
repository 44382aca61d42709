package app.effect

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import runtime.ParseFailureTracker

/**
 * Returned by ObserveDisposableEffect; dispose hands the same observer instance to liveData.i.
 */
internal class LiveDataObserverRemover(
    private val liveData: LiveData<Any?>,
    private val observer: Observer<Any?>,
) : ParseFailureTracker {
    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
