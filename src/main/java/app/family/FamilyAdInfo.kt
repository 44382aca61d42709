package app.family

import ads.interstitial.LocalAdResolver

class FamilyAdInfo(
    val adId: String,
    private val icon: String,
    val url: String,
    val name: String?,
    val desc: String?,
    val cta: String?,
    val image: String?,
    // 继续使用本地图标策略
    val replaceIcon: Boolean,
    val sort: Int
) {
    /**
     * With replaceIcon set, a local resource matched by url wins. The remote icon is used when no
     * match exists.
     */
    val resolveIcon get() = if (replaceIcon) LocalAdResolver.getLocalResId(url) ?: icon else icon

    override fun toString(): String {
        return "FamilyAdInfo(adId='$adId', icon='$icon', url='$url', name=$name, desc=$desc, cta=$cta, image=$image, replaceIcon=$replaceIcon, sort=$sort)"
    }
}
