/*
 * Kept data class holding a minimum version and an update type, default -1.
 */
package selnevia.instagram.video.downloader.photo.upgrade

import androidx.annotation.Keep

@Keep
data class AppUpgradeConfig(
        val minVersion: String? = null,
        //更新升级的类型
        val updateType: Int = -1
)
