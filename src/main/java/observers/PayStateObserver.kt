package observers

import android.app.Activity
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingClient.BillingResponseCode

/**
 * Watches the purchase flow's last response code for the "continue to pay" screen: once the store
 * reports the purchase went through (OK), the screen has done its job and closes. Other codes,
 * and -2000 (no result yet), keep it open.
 */
class PayStateObserver(private val activity: Activity) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value == BillingResponseCode.OK) {
            activity.finish()
        }
    }
}
