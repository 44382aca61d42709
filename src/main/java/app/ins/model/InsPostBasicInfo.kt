/*
 * Summary fields of one post, all printed by toString.
 */
package app.ins.model

/**
 * Instagram 帖子的基础信息属性
 */
class InsPostBasicInfo {


    var id: String? = null


    // 封面图 url
    var displayUrl: String? = null


    var takenAtTimestampInSeconds = 0L


    var caption: String? = null


    /**
     * Counts start at -1, so an unset count stays distinct from a real zero.
     */
    var commentCount: Long = -1


    var starCount: Long = -1

    override fun toString() = "InsPostBasicInfo(id=$id, displayUrl=$displayUrl, " +
            "takenAtTimestampInSeconds=$takenAtTimestampInSeconds, commentCount=$commentCount, " +
            "starCount=$starCount, caption=$caption)"

}
