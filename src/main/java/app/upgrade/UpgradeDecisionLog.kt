/*
 * Supplies a log line with both upgrade decision flags, built only when the logger invokes it.
 */
package app.upgrade

class UpgradeDecisionLog constructor(val isTodayShouldUpdate: Boolean, val remoteCheckEnabled: Boolean) :
    () -> String {
    override fun invoke() =
    "Upgrade:: isCouldUpgrade: isCouldUpgrade isTodayShouldUpdate: $isTodayShouldUpdate, remoteCheckEnabled: $remoteCheckEnabled"
}
