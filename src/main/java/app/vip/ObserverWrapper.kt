/*
 * Adapts a one-argument function into a LiveData Observer that forwards each value to it; equality
 * and hash follow the wrapped block.
 */
package app.vip

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverWrapper(
    val block: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && block == other.functionDelegate
    }

    override fun hashCode(): Int = block.hashCode()

    override fun getFunctionDelegate(): Function<*> = block

    override fun onChanged(liveData: Any?) {
        block.invoke(liveData)
    }
}
