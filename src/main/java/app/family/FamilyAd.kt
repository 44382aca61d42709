/*
 * Holds one placement's ordered ad list with its rotation interval in seconds, plus a mutable
 * index that starts at -1.
 */
package app.family

class FamilyAd(
    val adPlacement: String,
    // 单位/秒
    val interval: Int,
    var adInfoList: ArrayList<FamilyAdInfo>
) {
    var curIndex = -1

    override fun toString(): String {
        return "FamilyAd(adPlacement='$adPlacement', interval=$interval, adInfoList=$adInfoList, curIndex=$curIndex)"
    }
}
