/*
 * Reads membersState.value once, then hands gridScope.a that list's size, index mappers over the
 * list and MemberItemContent for each index.
 */
package app.member.ui

import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean

class MemberGridContent(val membersState: i0.m2_2<List<MemberDataBean>>) : (b0.q0_2) -> Unit {
    override fun invoke(gridScope: b0.q0_2) {
        val members = membersState.value
        // When IconGetter is null, the key mapper argument is null.
        gridScope.a(members.size, IconGetter?.let {
            IndexedMapper(
                it,
                members
            )
        }, null, IndexedMapperAlt(NullProvider, members), p0.c_2.b(699646206, true, MemberItemContent(members)))
    }
}
