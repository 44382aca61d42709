/*
 * Serializable game config; isValid needs positive startTimes and non-empty jumpUrl, ignoring
 * froms and parseInfo.
 */
package selnevia.instagram.video.downloader.photo.game

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GameConfig(
    val jumpUrl: String?,
    val startTimes: Int?,
    val froms: String?,
    val parseInfo: ParseGameInfo?
) : Serializable {
    fun isValid(): Boolean {
        return startTimes != null && startTimes > 0 && !jumpUrl.isNullOrEmpty()
    }
}
