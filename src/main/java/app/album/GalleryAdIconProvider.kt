package app.album

import app.family.FamilyAdInfo
import app.family.FamilyAdView
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity

/**
 * Every view it builds for this screen uses the "ad_icon_gallery_image" tag.
 */
class GalleryAdIconProvider(private val activity: PostGalleryDetailActivity): (FamilyAdInfo) -> FamilyAdView {
    override fun invoke(familyInfo: FamilyAdInfo): FamilyAdView {
        return FamilyAdView(activity, "ad_icon_gallery_image", familyInfo)
    }
}
