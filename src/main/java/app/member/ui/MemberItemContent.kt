/*
 * Builds each grid cell by taking items[index] and drawing MemberCenterComposables.MemberDataCard
 * for it.
 */
package app.member.ui

import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean

class MemberItemContent(val items: List<MemberDataBean>) : (b0.a0_2, Int, i0.i_2, Int) -> Unit {
    override fun invoke(itemScope: b0.a0_2, index: Int, composer: i0.i_2, changed: Int) {
        var i = changed
        if ((changed and 14) == 0) {
            i = (if (composer.N(itemScope)) 4 else 2) or changed
        }
        if ((changed and 112) == 0) {
            i = i or if (composer.d(index)) 32 else 16
        }
        // Example: changed = 0 gives i = 2 or 16 = 18, and 18 and 731 = 18, not 146, so the cell
        // is drawn; changed = 128 gives 146 and may skip.
        if ((i and 731) == 146 && composer.i()) {
            composer.G()
        } else {
            // The index must be below items.size; MemberGridContent passes that same list's size
            // as the count.
            val member = items[index]
            MemberCenterComposables.MemberDataCard(member, composer, (i and 14) shr 3 and 14)
        }
    }
}
