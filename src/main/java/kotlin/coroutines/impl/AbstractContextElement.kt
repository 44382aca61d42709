/*
 * Base class for single-element contexts. Each CoroutineContext operation forwards to ElementOps,
 * so a subclass only passes its key to the constructor. It then behaves as a one-entry context for
 * lookup, folding, removal and merging.
 */
package kotlin.coroutines.impl

import kotlin.coroutines.impl.CoroutineContext.Element
import kotlin.coroutines.impl.CoroutineContext.Element.ElementOps
import kotlin.coroutines.impl.CoroutineContext.Key

internal abstract class AbstractContextElement(key: Key<*>) : Element {
    public override fun <E : Element> get(key: Key<E>): E? {
        return ElementOps.getElement(this, key)
    }

    public override fun <R> fold(initial: R, operation: Function2<R, Element, R>): R {
        return ElementOps.foldElement(this, initial, operation)
    }

    public override fun minusKey(key: Key<*>): CoroutineContext {
        return ElementOps.minusElementKey(this, key)
    }

    public override fun plus(context: CoroutineContext): CoroutineContext {
        return ElementOps.plusElement(this, context)
    }

    public override val key: Key<*> = key
}
