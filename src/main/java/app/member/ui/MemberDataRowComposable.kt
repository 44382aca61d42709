/*
 * Calls JvmMemberDataCardPlaceholder with the stored bean and flags, first setting the lowest flag
 * bit and then passing the flags through updateChangedFlags.
 */
package app.member.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean

class MemberDataRowComposable(val bean: MemberDataBean, val flags: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        JvmMemberDataCardPlaceholder(bean, composer, updateChangedFlags(flags or 1))
    }
}
