/*
 * Serializable, all-nullable fields nested in GameConfig as parseInfo.
 */
package selnevia.instagram.video.downloader.photo.game

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ParseGameInfo(
    val showDelay: Int?,
    val imageIndex: Int?,
    val imageUrl: String?,
    val jumpUrl: String?
) : Serializable
