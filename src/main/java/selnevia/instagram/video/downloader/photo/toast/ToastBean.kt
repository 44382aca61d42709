/*
 * Holds one toast's text, start time, adjustable duration and bottom-placement flag.
 */
package selnevia.instagram.video.downloader.photo.toast

import androidx.annotation.Keep

@Keep
data class ToastBean(
    val message: CharSequence?,
    val startTime: Long,
    var keepTime: Long,
    val showBottom: Boolean
) {
    companion object
}
