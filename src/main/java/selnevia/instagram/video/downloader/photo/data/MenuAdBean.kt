/*
 * Describes one menu ad entry. getResId returns LocalAdResolver's non-null result for the url, and
 * otherwise the icon string.
 */
package selnevia.instagram.video.downloader.photo.data

import androidx.annotation.Keep
import ads.interstitial.LocalAdResolver

@Keep
data class MenuAdBean(
    val icon: String,
    val name: String,
    val url: String?,
    val showAdIcon: Boolean?,
) {

    fun getResId(): Any? = LocalAdResolver.getLocalResId(url) ?: icon

    override fun toString(): String {
        return "MenuAdBean(icon=$icon, name=$name, url=$url, showAdIcon=$showAdIcon)"
    }
}
