/*
 * Reads the icon from each MemberDataBean and returns it as is.
 */
package app.member.ui

import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean

internal object IconGetter : (MemberDataBean) -> Any? {
    override fun invoke(bean: MemberDataBean): Any? = bean.icon
}
