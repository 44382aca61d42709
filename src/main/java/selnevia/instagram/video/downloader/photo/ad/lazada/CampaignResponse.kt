/*
 * Wraps a campaign reply with a numeric code, a message and optional CampaignData; toString prints
 * all three.
 */
package selnevia.instagram.video.downloader.photo.ad.lazada

import androidx.annotation.Keep

@Keep
data class CampaignResponse(
    val code: Int,
    val msg: String,
    val data: CampaignData?
) {
    override fun toString(): String {
        return "CampaignResponse(code=$code, msg='$msg', data=$data)"
    }
}
