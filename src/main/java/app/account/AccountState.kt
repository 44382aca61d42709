/*
 * Global mutable account status flags and cookie, shared app-wide.
 */
package app.account

object AccountState {
    var initialized = false

    @Volatile
    var loggedIn = false

    var cookie: String? = null
}
