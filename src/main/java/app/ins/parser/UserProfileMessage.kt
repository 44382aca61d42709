/*
 * Builds a log message with the profile's string form, only when invoked.
 */
package app.ins.parser

import app.ins.model.InsUserProfile

class UserProfileMessage(
    val profile: InsUserProfile,
) : () -> Any? {
    override fun invoke(): Any? {
        return "parseUserInfo: insUserProfile: $profile"
    }
}
