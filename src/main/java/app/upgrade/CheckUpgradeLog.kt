/*
 * Supplies a fixed log prefix message, built only when the logger invokes it.
 */
package app.upgrade

object CheckUpgradeLog : () -> String {
    override fun invoke() = "Upgrade:: checkAppUpgrade: "
}
