/*
 * Recommendation entry whose product id and selection flag are Compose state.
 */
package selnevia.instagram.video.downloader.photo.vip

import androidx.annotation.Keep

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue

@Keep
class VipRecommendBean(productId: String, isSelected: Boolean) {
    /**
     * neverEqualPolicy treats every assignment as a change, so setting the same value still
     * invalidates readers.
     */
    var productId: String by mutableStateOf(productId, policy = neverEqualPolicy())
    var isSelected: Boolean by mutableStateOf(isSelected, policy = neverEqualPolicy())
}
