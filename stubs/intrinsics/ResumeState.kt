// Stands in for the Kotlin standard library's internal CoroutineSingletons (not usable from outside the
// stdlib): the three markers kotlin.coroutines.impl.SafeContinuation keeps in its result field.
package intrinsics

enum class ResumeState { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
