/*
 * Holds the SKU details list as live data, starting empty rather than null.
 */
package app.purchase5

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.SkuDetails

class SkuDetailsHolder {
    /**
     * [SkuDetails] live data
     */
    val skuDetails = MutableLiveData<List<SkuDetails>>(arrayListOf())
}
