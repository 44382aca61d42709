/*
 * Supplies the two flows that VipGuidViewModel combines. One is the purchase client's SKU details,
 * read once when this object is first used and emitted once. The other is the list of currency
 * codes that selects the weekly plan set, read from remote config as a JSON array.
 */
package app.membership

import util2.RemoteConfigManager2
import app.purchase.PurchaseServiceLocator
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

object VipSkuSource {

    val skuDetailsFlow: Flow<List<SkuDetails>?> =
        flowOf(PurchaseServiceLocator.purchaseClient.skuDetails.value)

    val currencyInfo by lazy {
        val listStr = RemoteConfigManager2.getString(
            "ins_currency_info_list",
            """["IDR","BRL","INR","MXN","MXV","VND","MYR","PHP","THB","TRY","IRR"]"""
        )
        // Malformed JSON falls back to the same codes as the config default.
        val currencyList: List<String> = try {
            Gson().fromJson<List<String>>(listStr, CurrencyListType().type)
        } catch (e: Exception) {
            listOf("IDR", "BRL", "INR", "MXN", "MXV", "VND", "MYR", "PHP", "THB", "TRY", "IRR")
        }
        flowOf(currencyList)
    }
}
