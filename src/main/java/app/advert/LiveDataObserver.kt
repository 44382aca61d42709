package app.advert

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Equality and hashCode follow the wrapped function, so observers wrapping the same function
 * compare equal.
 */
class LiveDataObserver(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /** The kind given by some callers does not change how the function is called. */
    constructor(function: (Any?) -> Unit, kind: Int) : this(function)

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
