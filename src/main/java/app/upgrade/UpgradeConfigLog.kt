/*
 * Supplies a log line with the upgrade config's string form, built only when invoked.
 */
package app.upgrade

import selnevia.instagram.video.downloader.photo.upgrade.AppUpgradeConfig

class UpgradeConfigLog constructor(private val config: AppUpgradeConfig) : () -> String {
    override fun invoke() = "Upgrade:: isCouldUpgrade: update config:: $config"
}
