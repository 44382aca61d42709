/*
 * Retrofit callback for an alias request made for userAccountId. Only HTTP 204 counts as success.
 * On success, the id is saved through userIdManager and an entitlement refresh is launched. Any
 * other status, including 200, only logs a warning, and a failed call only logs an error; in both
 * cases the stored id is left as it was. All logging depends on loggingEnabled.
 */
package app.purchase.account

import android.util.Log
import app.purchase.PurchaseServiceLocator
import com.synerix.android.purchase.data.AliasBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response

internal class AliasResponseCallback(private val userAccountId: String) : Callback<AliasBean> {
    /**
     * Retrofit calls this when no HTTP response arrives, such as on a network error. Nothing is
     * retried or saved.
     */
    override fun onFailure(call: Call<AliasBean>, t: Throwable) {
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.e(
                "PurchaseAgent::",
                "alias onFailure, userAccountId=$userAccountId",
                t
            )
        }
    }

    override fun onResponse(call: Call<AliasBean>, response: Response<AliasBean>) {
        val code: Int = response.code()
        // 204 时为请求成功
        if (code == 204) {
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.d("PurchaseAgent::", "alias onResponse, success(204)")
            }
            // 本地保存此账号
            PurchaseServiceLocator.userIdManager.saveUserId(userAccountId)
            val repository = PurchaseServiceLocator.purchaseRepository
            // GlobalScope ties the refresh to no lifecycle, so it keeps running on the IO
            // dispatcher after this callback returns and is never cancelled here.
            GlobalScope.launch(Dispatchers.IO) { repository.refreshEntitlements() }
        } else {
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.w(
                    "PurchaseAgent::",
                    "alias onResponse code = $code"
                )
            }
        }
    }
}
