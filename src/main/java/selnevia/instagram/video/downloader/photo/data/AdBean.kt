/*
 * An immutable data-class record of an ad's name, iconUrl and link.
 */
package selnevia.instagram.video.downloader.photo.data

data class AdBean(
    val name: String,
    val iconUrl: String,
    val link: String,
)
