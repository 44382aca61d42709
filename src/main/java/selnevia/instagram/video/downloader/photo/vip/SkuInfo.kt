package selnevia.instagram.video.downloader.photo.vip

import androidx.annotation.Keep

import com.android.billingclient.api.SkuDetails

/**
 * 商品信息
 */
@Keep
data class SkuInfo(
    val details: SkuDetails,
    val skuId: String,
    val isSelected: Boolean,
    val peer:String,
    val type:String,
    val price: String,
    val priceCurrencyCode: String,
    val priceAmountMicros: Long,
)
