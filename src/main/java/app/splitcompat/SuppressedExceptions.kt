package app.splitcompat

/** Attaches an exception to another as a suppressed one. */
class SuppressedExceptions {
    fun addSuppressed(error: Throwable, exception: Throwable) = error.addSuppressed(exception)

    companion object {
        @JvmField
        val instance = SuppressedExceptions()
    }
}
