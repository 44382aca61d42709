/*
 * Body of a Compose DisposableEffect that mirrors a LiveData into a MutableState. Each invoke
 * registers a new StateValueForwarder tied to the lifecycle owner. It returns a
 * LiveDataObserverRemover for that same observer, so each disposal undoes exactly its own
 * registration.
 */
package app.effect

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.functions.Function1
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class ObserveDisposableEffect(
    private val liveData: LiveData<Any?>,
    private val owner: LifecycleOwner,
    private val state: MutableState<Any?>,
) : Lambda<DisposableEffectResult>(1), Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = StateValueForwarder(state)
        // LiveData delivers its current value, if one is set, once the owner is at least STARTED,
        // and stops delivering while the owner is inactive.
        liveData.observe(owner, observer)
        val data = liveData
        return LiveDataObserverRemover(data, observer)
    }
}
