package layout.wrapper

/**
 * Makes the plain objects that callers lock on with synchronized.
 */
object LockFactory {
    fun create(): Any = Any()
}
