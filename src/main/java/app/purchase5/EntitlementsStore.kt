package app.purchase5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.purchase3.PurchaseStore
import com.synerix.android.purchase.data.EntitlementsBean

/**
 * The valid entitlements the purchase server confirmed. Setting them saves whether any is valid in
 * the purchase snapshot, which is what the app's VIP checks read.
 */
class EntitlementsStore(private val snapshot: PurchaseStore) : MutableLiveData<List<EntitlementsBean>>() {

    val isVip: LiveData<Boolean>
        get() = snapshot.entitlementLive

    override fun setValue(value: List<EntitlementsBean>?) {
        super.setValue(value)
        snapshot.setEntitled(!value.isNullOrEmpty())
    }
}
