/*
 * Keeps one shared profile per userName; later profiles for the same name only fill the stored
 * one's blank fields, and callers get the stored instance.
 */
package app.ins.model

import java.util.HashMap

object InsUserProfileCache {
    val cache: MutableMap<String, InsUserProfile> = HashMap()

    @Synchronized
    fun mergeUserProfile(src: InsUserProfile): InsUserProfile {
        val userName = src.userName
        if (userName.isNullOrEmpty()) {
            return src
        }
        var existing = cache[userName]
        if (existing == null) {
            cache[userName] = src
            return src;
        }

        // Fields already set are never overwritten: a stored picture URL "a" stays "a" even if src
        // brings "b".
        if (existing.profilePicUrl.isNullOrEmpty() && !src.profilePicUrl.isNullOrEmpty()) {
            existing.profilePicUrl = src.profilePicUrl
        }
        if (existing.ownerId.isNullOrEmpty() && !src.ownerId.isNullOrEmpty()) {
            existing.ownerId = src.ownerId
        }
        if (existing.fullName.isNullOrEmpty() && !src.fullName.isNullOrEmpty()) {
            existing.fullName = src.fullName
        }
        return existing;
    }
}
