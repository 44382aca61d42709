/*
 * Holds one topic type: its id, selection flag, use time, address, resource ids and its sub types.
 * toString reports the number of sub types rather than the list itself.
 */
package selnevia.instagram.video.downloader.photo.ui.topics.data

import androidx.annotation.Keep

@Keep
class TopicsType(

        //标志Id
        val id: String,
        //是否已经选中
        var isSelect: Boolean = false,
        var useTime: Long = 0L
) {
    var address: String? = null

    var resId = 0
    var textId = 0
    var subTypeList: ArrayList<TopicsSubType>? = null

    override fun toString(): String {
        return "TopicsType(id='$id', isSelect=$isSelect, useTime=$useTime, address=$address, resId=$resId, textId=$textId, subTypeList=${subTypeList?.size})"
    }
}
