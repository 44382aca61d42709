/*
 * Supplies a fixed log message, built only when the logger invokes it.
 */
package app.upgrade

object CheckUpdateStartLog : () -> String {
    override fun invoke() = "Upgrade:: checkAppUpgrade: eed update, start check update"
}
