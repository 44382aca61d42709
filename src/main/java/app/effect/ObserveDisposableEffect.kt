package app.effect

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.functions.Function1
import kotlin.jvm.internal.Lambda
import runtime.EffectScope
import runtime.MutableValue
import runtime.ParseFailureTracker

internal class ObserveDisposableEffect(
    private val liveData: LiveData<Any?>,
    private val owner: LifecycleOwner,
    private val state: MutableValue<Any?>,
) : Lambda<ParseFailureTracker>(1), Function1<EffectScope, ParseFailureTracker> {
    /**
     * A new forwarder is made on each run, and the remover keeps that same instance so disposal
     * targets it.
     */
    override fun invoke(scope: EffectScope): ParseFailureTracker {
        val observer = StateValueForwarder(state)
        // LiveData ties this observation to owner's lifecycle, so state only updates while owner
        // is at least started.
        liveData.observe(owner, observer)
        val data = liveData
        return LiveDataObserverRemover(data, observer)
    }
}
