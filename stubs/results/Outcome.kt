// Stands in for the Kotlin standard library's internal Result.Failure (not usable from outside the
// stdlib): the failed result that kotlin.coroutines.impl.SafeContinuation rethrows.
package results

class Outcome {
    class Failure(@JvmField val exception: Throwable) : java.io.Serializable
}
