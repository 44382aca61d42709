package accounts

/**
 * Lazy log line written when App starts the account manager (database, stored accounts, cookie).
 */
object AccountManagerLog : () -> Any? {
    override fun invoke(): Any? = "AccountManager:: init"
}
