/*
 * Describes one image or video inside a post; isVideo tells which, and the URL fields hold its
 * media.
 */
package app.ins.model

/**
 * Instagram 单个资源的信息，当前属于组图或视频中的一个单图或单视频
 */
class InsPostDataNode {

    /**
     * 当前 node 是否为 video 信息
     */
    var isVideo = false


    var videoUrl: String? = null


    var displayUrl: String? = null


    var itemId: String? = null


    var owner: InsUserProfile? = null

    override fun toString() = "InsPostDataNode(isVideo=$isVideo, videoUrl=$videoUrl, " +
            "displayUrl=$displayUrl, itemId=$itemId, owner=$owner)"

}
