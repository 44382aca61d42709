/*
 * Context element that can wrap continuations and later release them; InterceptorKey lets
 * AccumulateContexts find it and keep it last.
 */
package kotlin.coroutines.impl

import kotlin.coroutines.impl.CoroutineContext.Element
import kotlin.coroutines.impl.CoroutineContext.Key

internal interface ContinuationInterceptor : Element {
    abstract fun <T> interceptContinuation(continuation: ContinuationObserver<T>): ContinuationObserver<T>

    abstract fun releaseContinuation(continuation: ContinuationObserver<*>): Unit

    object InterceptorKey : Key<ContinuationInterceptor>
}
