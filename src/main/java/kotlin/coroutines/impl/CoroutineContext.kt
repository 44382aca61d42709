/*
 * Defines an immutable keyed collection of elements, with lookup by key, ordered folding, removal
 * and merging. An Element is itself a one-entry context whose operations come from ElementOps, and
 * EmptyContext and CombinedContext cover the empty and multi-entry cases.
 */
package kotlin.coroutines.impl

internal interface CoroutineContext {
    abstract operator fun <E : Element> get(key: Key<E>): E?

    abstract fun <R> fold(initial: R, operation: Function2<R, Element, R>): R

    abstract fun minusKey(key: Key<*>): CoroutineContext

    abstract operator fun plus(context: CoroutineContext): CoroutineContext

    interface Element : CoroutineContext {
        abstract override fun <E : Element> get(key: Key<E>): E?

        abstract val key: Key<*>

        object ElementOps {
            public fun <R> foldElement(element: Element, initial: R, operation: Function2<R, Element, R>): R {
                return operation.invoke(initial, element)
            }

            @Suppress("UNCHECKED_CAST")
            public fun <E : Element> getElement(element: Element, key: Key<E>): E? {
                // The unchecked cast depends on each key being paired with the element type it
                // names.
                return if (element.key == key) element as E else null
            }

            public fun minusElementKey(element: Element, key: Key<*>): CoroutineContext {
                return if (element.key == key) EmptyContext else element
            }

            public fun plusElement(element: Element, context: CoroutineContext): CoroutineContext {
                // Merging into a single element folds the other context's elements onto it, or
                // returns the element alone when the other context is empty.
                return if (context === EmptyContext) element else context.fold<CoroutineContext>(element, AccumulateContexts)
            }
        }
    }

    interface Key<E : Element>
}
