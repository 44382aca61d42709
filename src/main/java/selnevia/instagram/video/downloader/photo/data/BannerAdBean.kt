/*
 * Immutable banner ad record. resId is recomputed on each read and returns LocalAdResolver's
 * non-null result for url, or otherwise the icon String, hence its type Any.
 */
package selnevia.instagram.video.downloader.photo.data

import androidx.annotation.Keep
import ads.interstitial.LocalAdResolver

@Keep
data class BannerAdBean(
    val icon: String,
    val title: String,
    val desc: String,
    val cta: String,
    val url: String,
    val showAdIcon: Boolean,
    val bigImg:String?
){

    val resId: Any
        get() {
            return LocalAdResolver.getLocalResId(url) ?: icon
        }

}
