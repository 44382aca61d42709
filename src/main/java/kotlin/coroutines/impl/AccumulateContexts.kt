/*
 * Fold step used by plus; it is called once per element of the added context, with the growing
 * result as acc.
 */
package kotlin.coroutines.impl

import kotlin.coroutines.impl.CoroutineContext.Element
import kotlin.jvm.internal.Lambda

// Adds an element to a context, keeping any interceptor as the last element.
internal object AccumulateContexts : Lambda<CoroutineContext>(2), Function2<CoroutineContext, Element, CoroutineContext> {
    override fun invoke(acc: CoroutineContext, element: Element): CoroutineContext {
        // Removing the element's key first lets a newer element replace an older one that has the
        // same key.
        val left: CoroutineContext = acc.minusKey(element.key)
        if (left === EmptyContext) return element
        val interceptor: Element? = left.get(ContinuationInterceptor.InterceptorKey)
        return if (interceptor == null) {
            CombinedContext(left, element)
        } else {
            val left2: CoroutineContext = left.minusKey(ContinuationInterceptor.InterceptorKey)
            if (left2 === EmptyContext) CombinedContext(element, interceptor) else CombinedContext(CombinedContext(left2, element), interceptor)
        }
    }
}
