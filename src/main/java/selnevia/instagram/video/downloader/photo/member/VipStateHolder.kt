package selnevia.instagram.video.downloader.photo.member

import androidx.compose.runtime.compositionLocalOf
import app.membership.VipGuidViewModel

//全局的VIPViewModel
val LocalVipViewModel = compositionLocalOf<VipGuidViewModel> { error("Please init first!") }
