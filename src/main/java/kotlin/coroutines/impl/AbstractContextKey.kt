package kotlin.coroutines.impl

import kotlin.coroutines.impl.CoroutineContext.Element
import kotlin.coroutines.impl.CoroutineContext.Key

/**
 * safeCast narrows a matching element to E and returns null for any other element.
 */
internal abstract class AbstractContextKey<B : Element, E : B>(baseKey: Key<B>, safeCast: Function1<Element, E?>) : Key<E> {
    val safeCast: Function1<Element, E?> = safeCast

    // Nested keys share the key at the root of their chain.
    val topKey: Key<*> = if (baseKey is AbstractContextKey<*, *>) baseKey.topKey else baseKey
}
