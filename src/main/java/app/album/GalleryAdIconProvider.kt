/*
 * A function object that builds a FamilyAdView2 for each ad info, tied to the gallery detail
 * activity and the "ad_icon_gallery_image" slot.
 */
package app.album

import app.family.FamilyAdInfo
import app.family.FamilyAdView2
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity

class GalleryAdIconProvider(private val activity: PostGalleryDetailActivity): (FamilyAdInfo) -> FamilyAdView2 {
    override fun invoke(familyInfo: FamilyAdInfo): FamilyAdView2 {
        return FamilyAdView2(activity, "ad_icon_gallery_image", familyInfo)
    }
}
