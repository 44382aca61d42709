package selnevia.instagram.video.downloader.photo.vip

import android.support.annotation.Keep

/**
 * 商品描述信息
 */
@Keep
data class ConfigSku(
    val productId: String,
)
