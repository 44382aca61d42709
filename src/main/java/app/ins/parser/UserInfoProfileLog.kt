/*
 * Supplies a log message with the profile in the shared reference, read at invoke time rather than
 * at construction.
 */
package app.ins.parser

import app.ins.model.InsUserProfile
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class UserInfoProfileLog(private val mUserProfile: Ref.ObjectRef<InsUserProfile?>) : Lambda<Any>(0),
    () -> Any {
    override fun invoke(): Any {
        return "InsUserInfoParserTT:: requestUserInfo: userProfile: ${mUserProfile.element}"
    }
}
