/*
 * Turns the store's SKU details and a remote currency list into the ordered plan cards of a
 * membership page. Each card can carry a per-period equivalent price, and the yearly card also
 * gets a discount label and a doubled original price. skuFlow combines the two sources, picks a
 * plan set by currency and builds each card through createSkuWrap. It then marks one card as
 * selected and stores it in selectedSku. hasSkuList separately reports whether any purchases
 * exist.
 */
package app.membership

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.purchase.PurchaseServiceLocator
import com.android.billingclient.api.SkuDetails
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.member.model.SkuEqualsBean
import selnevia.instagram.video.downloader.photo.member.model.VipSkuWrapBean
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class VipGuidViewModel : ViewModel() {

    /**
     * Built on the main thread and started eagerly. It holds an empty list until the combine first
     * emits. On IO, stateIn would set the value while the page composes, and that composition
     * cannot read the card states made on IO.
     */
    val skuFlow: StateFlow<List<VipSkuWrapBean>> =
        VipSkuSource.skuDetailsFlow.combine(VipSkuSource.currencyInfo) { detailsList, currencyInfo ->
            val first = detailsList?.getOrNull(0)
            // Only the first SKU's currency is checked. A null or empty details list yields a null
            // code, which the code list does not contain, so the else branch runs and builds no
            // cards.
            val currencyInSet = currencyInfo.contains(first?.priceCurrencyCode)
            val list = ArrayList<VipSkuWrapBean>()
            // Listed currencies get weekly, monthly and yearly cards priced against the weekly
            // SKU; the others get monthly, half-yearly and yearly cards priced against monthly. A
            // SKU absent from the list makes createSkuWrap return null, so its card is skipped. A
            // missing base SKU leaves the later cards without an equivalent price.
            if (currencyInSet) {
                val weeklyProductId = "ads_free_weekly"
                val weekSkuDetails = detailsList?.firstOrNull { it.sku == weeklyProductId }
                createSkuWrap(null, weekSkuDetails)?.apply {
                    list.add(this)
                }

                val monthSkuDetails =
                    detailsList?.firstOrNull { it.sku == "ads_free_monthly" }
                createSkuWrap(weekSkuDetails, monthSkuDetails)?.apply {
                    list.add(this)
                }

                val yearlySkuDetails =
                    detailsList?.firstOrNull { it.sku == "ads_free_yearly" }
                createSkuWrap(weekSkuDetails, yearlySkuDetails)?.apply {
                    list.add(this)
                }
            } else {
                val monthSkuDetails = detailsList?.firstOrNull { it.sku == "ads_free_monthly" }
                createSkuWrap(null, monthSkuDetails)?.apply {
                    list.add(this)
                }

                val halfYearSkuDetails =
                    detailsList?.firstOrNull { it.sku == "ads_free_half_yearly" }
                createSkuWrap(monthSkuDetails, halfYearSkuDetails)?.apply {
                    list.add(this)
                }

                val yearlySkuDetails =
                    detailsList?.firstOrNull { it.sku == "ads_free_yearly" }
                createSkuWrap(monthSkuDetails, yearlySkuDetails)?.apply {
                    list.add(this)
                }
            }
            // Defaults to the second card, or the last one when fewer than two exist. This also
            // writes selectedSku from the flow.
            val selectedItem = list.getOrNull(1) ?: list.lastOrNull()
            // With no cards, nothing is marked and selectedSku keeps whatever value it had.
            if (selectedItem != null) {
                selectedItem.isSelected = true
                selectedSku = selectedItem
            }
            list
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    /**
     * Maps the purchases LiveData to whether it holds any entries; SKU details play no part here.
     */
    val hasSkuList: LiveData<Boolean> =
        PurchaseServiceLocator.purchasesLiveData.map {
            it.isNotEmpty()
        }

    /**
     * Written by the skuFlow transform each time it builds a non-empty list, and set to the card
     * it marks as selected.
     */
    var selectedSku: VipSkuWrapBean? = null

    /**
     * Builds one card for curSkuDetails and uses prevSkuDetails only to choose the divisor and
     * unit of the equivalent price. It returns null only when curSkuDetails is null. A currency
     * code that Currency rejects drops just the price strings, not the card.
     */
    private fun createSkuWrap(
        prevSkuDetails: SkuDetails?,
        curSkuDetails: SkuDetails?
    ): VipSkuWrapBean? {
        if (curSkuDetails == null) {
            return null
        }
        val isYearly = curSkuDetails.sku == "ads_free_yearly"

        var equalsBean: SkuEqualsBean? = null
        val prevProductId = prevSkuDetails?.sku
        val priceMicros = curSkuDetails.priceAmountMicros
        when (curSkuDetails.sku) {
            "ads_free_yearly" -> {
                // Divisor for the yearly price is 48 against the weekly SKU and 12 against
                // monthly. Any other base, or none, gives no equivalent price. Example: 47,990,000
                // micros / 48 / 1,000,000 = 0.9998, cut to 0.99 by RoundingMode.DOWN.
                val month = when (prevProductId) {
                    "ads_free_weekly" -> {
                        48
                    }
                    "ads_free_monthly" -> {
                        12
                    }
                    else -> {
                        null
                    }
                }
                if (month != null) {
                    val unit = if (prevProductId == "ads_free_weekly") {
                        R.string.equals_to_per_week2
                    } else {
                        R.string.equals_to_per_month
                    }
                    // Truncates to two decimals and never rounds up. The result is then formatted
                    // with the default locale, so the decimal separator can be a comma.
                    val perPriceStr = "%.2f".format(
                        BigDecimal(priceMicros.toDouble() / month / 1000000)
                            .setScale(2, RoundingMode.DOWN)
                            .toFloat()
                    )
                    try {
                        // Currency.getInstance throws for codes it does not know. The empty catch
                        // leaves equalsBean null, so the card is shown without the equivalent
                        // line.
                        val currency = Currency.getInstance(curSkuDetails.priceCurrencyCode)
                        val priceStr =
                            String.format(Locale.getDefault(), "%s%s", currency.symbol, perPriceStr)
                        equalsBean =
                            SkuEqualsBean(
                                preValueInt = unit,
                                placeholderContent = priceStr
                            )
                    } catch (e: Exception) {
                    }
                }
            }
            "ads_free_half_yearly" -> {
                // Half-yearly divides by 24 against weekly and by 6 against monthly. Example:
                // 23,990,000 / 6 / 1,000,000 = 3.998, truncated to 3.99 under the per-month
                // string.
                val month = when (prevProductId) {
                    "ads_free_weekly" -> {
                        24
                    }
                    "ads_free_monthly" -> {
                        6
                    }
                    else -> {
                        null
                    }
                }
                if (month != null) {
                    val unit = if (prevProductId == "ads_free_weekly") {
                        R.string.equals_to_per_week2
                    } else {
                        R.string.equals_to_per_month
                    }
                    val perPriceStr = "%.2f".format(
                        BigDecimal(priceMicros.toDouble() / month / 1000000)
                            .setScale(2, RoundingMode.DOWN)
                            .toFloat()
                    )
                    try {
                        val currency = Currency.getInstance(curSkuDetails.priceCurrencyCode)
                        val priceStr =
                            String.format(Locale.getDefault(), "%s%s", currency.symbol, perPriceStr)
                        equalsBean =
                            SkuEqualsBean(
                                preValueInt = unit,
                                placeholderContent = priceStr
                            )
                    } catch (e: Exception) {
                    }
                }
            }
            "ads_free_monthly" -> {
                // Monthly is compared only against the weekly SKU, divided by 4 under the per-week
                // string. Example: 3,990,000 / 4 / 1,000,000 = 0.9975, shown as 0.99.
                val day = when (prevProductId) {
                    "ads_free_weekly" -> {
                        4
                    }
                    else -> {
                        null
                    }
                }
                if (day != null) {
                    val unit = R.string.equals_to_per_week2
                    val perPriceStr = "%.2f".format(
                        BigDecimal(priceMicros.toDouble() / day / 1000000)
                            .setScale(2, RoundingMode.DOWN)
                            .toFloat()
                    )
                    try {
                        val currency = Currency.getInstance(curSkuDetails.priceCurrencyCode)
                        val priceStr =
                            String.format(Locale.getDefault(), "%s%s", currency.symbol, perPriceStr)
                        equalsBean =
                            SkuEqualsBean(
                                preValueInt = unit,
                                placeholderContent = priceStr
                            )
                    } catch (e: Exception) {
                    }
                }
            }
        }

        return VipSkuWrapBean(
            curSkuDetails,
            false,
            equalsBean,
            if (isYearly) {
                R.string.text_discount_rate
            } else {
                null
            },
            if (curSkuDetails.sku == "ads_free_yearly") {
                // Original price shown as twice the yearly price
                val originMicros = curSkuDetails.priceAmountMicros * 2
                // Example: a 29.99 yearly price gives 59,980,000 micros, shown as the currency
                // symbol followed by 59.98. An unknown currency code makes this value null.
                val originStr = "%.2f".format(
                    BigDecimal(originMicros.toDouble() / 1000000)
                        .setScale(2, RoundingMode.DOWN).toFloat()
                )
                try {
                    val currency = Currency.getInstance(curSkuDetails.priceCurrencyCode)
                    String.format(Locale.getDefault(), "%s%s", currency.symbol, originStr)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        )
    }

}
