/*
 * Describes one campaign entry: its id and type, a deep link, a click URL, and the URLs for
 * impression and click tracking. All six are non-null strings, and toString writes each one
 * quoted.
 */
package selnevia.instagram.video.downloader.photo.ad.lazada

import androidx.annotation.Keep

@Keep
data class CampaignTarget(
    val campaign_id: String,
    val campaign_type: String,
    val deep_link: String,
    val click_url: String,
    val impression_track_url: String,
    val click_track_url: String
) {
    override fun toString(): String {
        return "CampaignTarget(campaign_id='$campaign_id', campaign_type='$campaign_type', deep_link='" +
            "$deep_link', click_url='$click_url', impression_track_url='$impression_track_url" +
            "', click_track_url='$click_track_url')"
    }
}
