/*
 * Lets one resume race safely against one getOrThrow. A volatile result slot moves from UNDECIDED
 * either to the resumed value, when resume comes first, or to COROUTINE_SUSPENDED, when getOrThrow
 * comes first. It then moves to RESUMED when a late resume is forwarded to the delegate.
 * Compare-and-set through RESULT_UPDATER keeps each transition atomic.
 */
package kotlin.coroutines.impl

import intrinsics.ResumeState
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import results.Outcome

internal class SafeContinuation<T> : ContinuationObserver<T>, CoroutineStackFrame {
    val delegate: ContinuationObserver<T>

    @Volatile
    private var result: Any?

    constructor(delegate: ContinuationObserver<T>, result: Any?) {
        this.delegate = delegate
        this.result = result
    }

    constructor(delegate: ContinuationObserver<T>) : this(delegate, ResumeState.UNDECIDED)

    fun getOrThrow(): Any? {
        var result: Any? = this.result
        if (result === ResumeState.UNDECIDED) {
            // Winning this swap tells the caller to suspend; the later resume then forwards the
            // value to the delegate.
            if (RESULT_UPDATER.compareAndSet(this, ResumeState.UNDECIDED, ResumeState.COROUTINE_SUSPENDED)) {
                return ResumeState.COROUTINE_SUSPENDED
            }
            // A failed swap means resume stored a value at the same moment, so that value is read
            // back.
            result = this.result
        }
        return when {
            result === ResumeState.RESUMED -> ResumeState.COROUTINE_SUSPENDED
            // A stored Outcome.Failure is rethrown, and any other stored value is returned as the
            // result.
            result is Outcome.Failure -> throw result.exception
            else -> result
        }
    }

    public override val callerFrame: CoroutineStackFrame?
        get() {
            return delegate as? CoroutineStackFrame
        }

    public override fun getStackTraceElement(): StackTraceElement? {
        return null
    }

    public override val context: CoroutineContext
        get() {
            return delegate.context
        }

    public override fun resume(result: Any?) {
        while (true) {
            val cur: Any? = this.result
            if (cur === ResumeState.UNDECIDED) {
                if (RESULT_UPDATER.compareAndSet(this, ResumeState.UNDECIDED, result)) return
                // Another thread changed the slot between the read and the swap, so the state is
                // read again.
                continue
            }
            if (cur !== ResumeState.COROUTINE_SUSPENDED) {
                // Any state other than suspended means a value was already stored or forwarded, so
                // a second resume fails.
                throw IllegalStateException("Already resumed")
            }
            if (RESULT_UPDATER.compareAndSet(this, ResumeState.COROUTINE_SUSPENDED, ResumeState.RESUMED)) {
                delegate.resume(result)
                return
            }
        }
    }

    public override fun toString(): String {
        return "SafeContinuation for $delegate"
    }

    private companion object {
        private val RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SafeContinuation::class.java,
            Any::class.java,
            "result"
        )
    }
}
