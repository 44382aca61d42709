/*
 * Receives a resumed result and exposes the context it runs in.
 */
package kotlin.coroutines.impl

internal interface ContinuationObserver<in T> {
    abstract fun resume(result: Any?): Unit
    abstract val context: CoroutineContext
}
