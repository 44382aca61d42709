/*
 * Supplies a log line with the exception's message, built only when invoked.
 */
package app.upgrade

class UpdateFailureLog(private val exception: Exception) : () -> String {
    override fun invoke() = "Upgrade:: checkAppUpgrade: OnFailure ${exception.message}"
}
