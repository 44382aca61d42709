package selnevia.instagram.video.downloader.photo.vip

import androidx.annotation.Keep

/**
 * 商品描述信息
 */
@Keep
data class ConfigSku(
    val productId: String,
)
