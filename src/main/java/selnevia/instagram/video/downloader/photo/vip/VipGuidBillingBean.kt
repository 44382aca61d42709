/*
 * Holds recommended products in a Compose snapshot list, so adding or removing entries recomposes
 * readers.
 */
package selnevia.instagram.video.downloader.photo.vip

import androidx.annotation.Keep

import androidx.compose.runtime.snapshots.SnapshotStateList

@Keep
class VipGuidBillingBean {
    var recommend: SnapshotStateList<VipRecommendBean> = SnapshotStateList()

}
