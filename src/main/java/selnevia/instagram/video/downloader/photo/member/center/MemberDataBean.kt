/*
 * Holds the background, icon, title, value and unit for one member-data tile. Each property reads
 * Compose state, but as vals they never change after construction.
 */
package selnevia.instagram.video.downloader.photo.member.center

import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

@Keep
class MemberDataBean(bgRes: Int, icon: Int, title: Int, value: String, unit: Int) {
    val bgRes by mutableStateOf(bgRes)
    val icon by mutableStateOf(icon)
    val title by mutableStateOf(title)
    val value by mutableStateOf(value)
    val unit by mutableStateOf(unit)
}
