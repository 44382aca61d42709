/*
 * Holds one child item of a post: its media URLs, owner, parent post, video flag and short code.
 */
package app.ins.model

class InsChildNode {
    var id: String? = null
    var text: String? = null
    var isOwner = false
    var type: String? = null
    var url: String? = null
    var owner: InsUserProfile? = null
    var post: InsPostData? = null
    var thumbnailUrl: String? = null
    var hasVideo = false
    var shortCode: String? = null
}
