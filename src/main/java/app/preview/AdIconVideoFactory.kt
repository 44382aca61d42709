/*
 * Builds a FamilyAdView2 for the preview activity from each FamilyAdInfo it is handed, always
 * under the fixed string ad_icon_gallery_video.
 */
package app.preview

import app.family.FamilyAdInfo
import app.family.FamilyAdView2
import app.functions.Function1
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity

internal class AdIconVideoFactory(private val activity: MultiPreviewActivity) : Function1<FamilyAdInfo, FamilyAdView2> {
    override fun invoke(familyInfo: FamilyAdInfo): FamilyAdView2 {
        return FamilyAdView2(activity, "ad_icon_gallery_video", familyInfo)
    }
}
