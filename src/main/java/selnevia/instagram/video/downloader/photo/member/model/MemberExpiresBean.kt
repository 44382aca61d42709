/*
 * Pairs an Int value with placeholder text, and @Keep exempts it from shrinking.
 */
package selnevia.instagram.video.downloader.photo.member.model

import androidx.annotation.Keep

@Keep
data class MemberExpiresBean(
    val preValueInt: Int,
    val placeholderContent: String,
)
