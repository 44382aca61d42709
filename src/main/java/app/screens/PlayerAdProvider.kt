/*
 * Builds a FamilyAdView2 for each FamilyAdInfo in CustomPlayerActivity, always with the fixed
 * string "ad_icon_gallery_video", so every view made here shares that value.
 */
package app.screens

import app.family.FamilyAdInfo
import app.family.FamilyAdView2
import selnevia.instagram.video.downloader.photo.view.activity.CustomPlayerActivity

class PlayerAdProvider(private val activity: CustomPlayerActivity) : Function1<FamilyAdInfo, FamilyAdView2> {
    override fun invoke(info: FamilyAdInfo): FamilyAdView2 {
        return FamilyAdView2(activity, "ad_icon_gallery_video", info)
    }
}
