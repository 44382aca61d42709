/*
 * Context with no elements, shared as one object. It is the identity for plus, its get returns
 * null, and other code tests for it by identity to collapse chains.
 */
package kotlin.coroutines.impl

import kotlin.coroutines.impl.CoroutineContext.Element
import kotlin.coroutines.impl.CoroutineContext.Key
import java.io.Serializable

internal object EmptyContext : CoroutineContext, Serializable {
    public override fun <R> fold(initial: R, operation: Function2<R, Element, R>): R {
        return initial
    }

    public override fun <E : Element> get(key: Key<E>): E? {
        return null
    }

    public override fun plus(context: CoroutineContext): CoroutineContext {
        return context
    }

    public override fun minusKey(key: Key<*>): CoroutineContext {
        return this
    }

    /**
     * A fixed zero hash for the single shared instance.
     */
    public override fun hashCode(): Int {
        return 0
    }

    public override fun toString(): String {
        return "EmptyCoroutineContext"
    }
}
