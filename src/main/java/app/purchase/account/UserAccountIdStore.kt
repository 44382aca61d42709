/*
 * Uses the "user_account_id" entry in SharedPreferences as the source of truth. idProvider is
 * asked only when that entry is missing or empty. Log output depends on loggingEnabled.
 */
package app.purchase.account

import android.content.SharedPreferences
import android.util.Log
import app.purchase.PurchaseServiceLocator
import app.util3.UserIdProvider
import purchase.network.ApiService

/**
 * 读取与保存账号绑定使用的 userId；本地没有时使用默认 userId 并保存。
 */
internal class UserAccountIdStore(
    val prefs: SharedPreferences,
    val idProvider: UserIdProvider,
    val accountApi: ApiService,
) {

    /**
     * A stored empty string counts as absent. In that case the default id is fetched and
     * overwrites it.
     */
    fun getUserId(): String {
        prefs.getString("user_account_id", null)?.let { userId ->
            if (!userId.isNullOrEmpty()) {
                if (PurchaseServiceLocator.loggingEnabled) {
                    Log.d("PurchaseAgent::", "[user]getUserId -> $userId")
                }
                return userId
            }
        }
        val defaultUserId = idProvider.getDefaultUserId()
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d("PurchaseAgent::", "[user]getDefaultUserId -> $defaultUserId")
        }
        // Saving the default means later calls return it without asking idProvider again. If the
        // default is itself empty, the next call fetches it again.
        saveUserId(defaultUserId)
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d("PurchaseAgent::", "[user]initUserId -> $defaultUserId")
        }
        return defaultUserId
    }

    /**
     * 保存 userId
     */
    fun saveUserId(userId: String) {
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d("PurchaseAgent::", "[user]saveUserAccountId -> $userId")
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getUserId already sees the new value.
        prefs.edit().putString("user_account_id", userId).apply()
    }

}
