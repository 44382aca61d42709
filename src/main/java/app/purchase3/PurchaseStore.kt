package app.purchase3

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.purchase.PurchaseServiceLocator

/**
 * 权益本地存储
 */
class PurchaseStore(private val prefs: SharedPreferences) {

    /**
     * Seeded from prefs at construction. Later changes reach it only through setEntitled.
     */
    val entitlementLive = MutableLiveData<Boolean>(isEntitled())

    fun isEntitled(): Boolean {
        val isEntitled = prefs.getBoolean("has_entitlement", false)
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d("PurchaseAgent::", "[snapshot]get -> $isEntitled ")
        }
        return isEntitled
    }

    /** VIP (premium) only while a purchase the server confirmed is entitled. */
    fun isPremium(): Boolean = isEntitled()

    fun isVip(): Boolean = isEntitled()

    val vipLiveData: LiveData<Boolean>
        get() = entitlementLive

    fun setEntitled(value: Boolean) {
        // Skipping unchanged values avoids a redundant write and a duplicate LiveData emission.
        if (isEntitled() == value)
            return
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d("PurchaseAgent::", "[snapshot]save -> $value ")
        }
        val edit = prefs.edit()
        edit.putBoolean("has_entitlement", value).apply()
        // Assigning value directly requires the main thread.
        entitlementLive.value = value
    }

    /**
     * The developer panel's premium button. Entitlement comes only from a purchase the billing
     * service confirmed, so this call is refused: it changes nothing.
     */
    fun setPremium(value: Boolean) {
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d("PurchaseAgent::", "[snapshot]setPremium($value) refused")
        }
    }
}
