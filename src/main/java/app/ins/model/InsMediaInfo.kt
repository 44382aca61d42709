package app.ins.model

/**
 * Every field starts null, so callers must check each one before use.
 */
class InsMediaInfo {

    // 视频 url
    var url: String? = null

    /**
     * 视频标题
     */
    var name: String? = null

    /**
     * 视频 ID
     */
    var id: String? = null
}
