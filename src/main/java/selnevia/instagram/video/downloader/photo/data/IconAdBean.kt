/*
 * Immutable icon ad record. resId is recomputed on each read: it is LocalAdResolver's non-null
 * result for url, otherwise the icon String.
 */
package selnevia.instagram.video.downloader.photo.data

import androidx.annotation.Keep
import ads.interstitial.LocalAdResolver

@Keep
data class IconAdBean(
    val icon: String,
    val url: String,
){

    val resId: Any
        get() {
            return LocalAdResolver.getLocalResId(url) ?: icon
        }

}
