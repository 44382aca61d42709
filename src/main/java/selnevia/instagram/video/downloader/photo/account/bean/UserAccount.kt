package selnevia.instagram.video.downloader.photo.account.bean

/**
 * One row of user_account: the Instagram user id (key), the profile fields read from Instagram, the
 * session cookie, the tag that names the account's save folder (column folderName), when it was added
 * (addTime) and whether it is the current account (isSelected).
 */
class UserAccount(
    val userId: String,
    var userName: String?,
    var profilePicUrl: String?,
    var fullName: String?,
    var cookie: String?,
    var tag: String,
    val createAt: Long,
    var isCurrent: Boolean
)
