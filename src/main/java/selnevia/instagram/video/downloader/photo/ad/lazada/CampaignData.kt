/*
 * Holds a campaign payload: a token and a list of targets, either of which may be null.
 */
package selnevia.instagram.video.downloader.photo.ad.lazada

import androidx.annotation.Keep

@Keep
data class CampaignData(
    val token: String?,
    val targets: List<CampaignTarget>?
) {
    override fun toString(): String {
        return "CampaignData(token='$token', targets=$targets)"
    }
}
