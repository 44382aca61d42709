/*
 * Supplies a log line with the upgrade progress value, built only when invoked.
 */
package app.upgrade

class UpgradeProgressLog constructor(val progress: Float) : () -> String {
    override fun invoke() = "Upgrade:: checkAppUpgrade: upgrade process: $progress"
}
