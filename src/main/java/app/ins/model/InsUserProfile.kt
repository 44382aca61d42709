/*
 * Profile fields for one account, merged through InsUserProfileCache by userName.
 */
package app.ins.model

class InsUserProfile {

    var profilePicUrl: String? = null


    //用作缓存的key
    var userName: String? = null


    var isTag = false


    var ownerId: String? = null


    var fullName: String? = null


    /**
     * Nullable but starts as false; readers must still handle null.
     */
    var isPrivate: Boolean? = false

    override fun toString() = "InsUserProfile(profilePicUrl=$profilePicUrl, userName=$userName, " +
            "isTag=$isTag, ownerId=$ownerId, fullName=$fullName, isPrivate=$isPrivate)"
}
