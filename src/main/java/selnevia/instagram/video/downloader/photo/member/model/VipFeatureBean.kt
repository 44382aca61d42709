/*
 * Pairs a feature icon, held as read-only Compose state, with a plain text resource id.
 */
package selnevia.instagram.video.downloader.photo.member.model

import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

@Keep
class VipFeatureBean(icon: Int, val textResId: Int) {
    val icon by mutableStateOf(icon)
}
