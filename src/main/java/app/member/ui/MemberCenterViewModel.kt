/*
 * Holds member center state: a flow of statistic cards that stays empty until a loader assigns it,
 * and a Compose state for the member title resource.
 */
package app.member.ui

import androidx.compose.runtime.mutableStateOf
import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean
import kotlinx.coroutines.flow.MutableStateFlow
import app.membership.VipGuideHelper

class MemberCenterViewModel : androidx.lifecycle.ViewModel() {

    val memberData: MutableStateFlow<List<MemberDataBean>> =
        MutableStateFlow(emptyList())
    /**
     * The title resource is read once from VipGuideHelper, when the view model is created.
     */
    val memberState =
        mutableStateOf(VipGuideHelper.getMemberTitleRes())
}
