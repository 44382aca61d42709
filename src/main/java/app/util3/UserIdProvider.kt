package app.util3

/** Gives the user id that the purchase account starts with before any alias is bound. */
interface UserIdProvider {
    fun getDefaultUserId(): String
}
