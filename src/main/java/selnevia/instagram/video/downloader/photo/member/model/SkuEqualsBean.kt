/*
 * Has the same shape as MemberExpiresBean and serves as VipSkuWrapBean's optional equalsValue.
 */
package selnevia.instagram.video.downloader.photo.member.model

import androidx.annotation.Keep

@Keep
data class SkuEqualsBean(
    val preValueInt: Int,
    val placeholderContent: String
)
