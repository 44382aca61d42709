/*
 * Lazy log-message supplier that always returns the fixed account-init string.
 */
package app.account

internal object InitMessage : () -> Any {
    override fun invoke(): Any {
        return "AccountManagerTT:: init: "
    }
}
