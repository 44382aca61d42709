package dao

import selnevia.instagram.video.downloader.photo.account.bean.UserAccount

/**
 * The stored accounts. insert replaces the row with the same userId, so it also saves changes.
 */
interface UserAccountDao {
    fun getAll(): MutableList<UserAccount>
    fun insert(account: UserAccount)
    fun delete(account: UserAccount)
}
