/*
 * Fills a shared reference with the profile parsed from the response body and releases a
 * CountDownLatch so a waiting caller can read it. Each path counts the latch down once. On failure
 * the reference is left unchanged.
 */
package app.ins.parser

import app.ins.model.InsUserProfile
import logging.Logger2
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.CountDownLatch

/**
 * requestUserInfo 回调
 */
class UserInfoCallback2(
    private val mCountDownLatch: CountDownLatch,
    private val mUserProfile: Ref.ObjectRef<InsUserProfile?>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger2.log(UserInfoFailureLog(e))
        mCountDownLatch.countDown()
    }

    override fun onResponse(call: Call, response: Response) {
        val content = try {
            response.body?.string()
        } catch (e: IOException) {
            // Delegating here counts the latch down; the return keeps the final countDown from
            // running a second time.
            onFailure(call, e)
            return
        }
        Logger2.log(UserInfoResponseLog(response))
        if (response.isSuccessful && content != null) {
            try {
                // If parsing throws, the reference keeps its earlier value, and the latch is still
                // released below.
                mUserProfile.element = SharedDataParser.parseSharedData(content)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Logger2.log(UserInfoProfileLog(mUserProfile))
        }
        mCountDownLatch.countDown()
    }

}
