package app.ads.events

import analytics.EventAgent
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Reports an ad's paid event as "ad_value": unit id, mediation network, precision, value in currency
 * units (micros / 1E6) and currency. Nothing is sent without a context.
 */
class AdPaidEventListener(
    private val context: Context?,
    private val unitId: String,
    private val adNetwork: () -> String?
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        if (context == null) return
        val bundle = Bundle()
        bundle.putString("adNetwork", adNetwork())
        bundle.putInt("precisionType", value.precisionType)
        bundle.putString("unit_id", unitId)
        AdValueBundles.putValueAndCurrency(value.valueMicros.toFloat(), 1E06F, bundle, "value", value, "currency")
        EventAgent.eventCallback?.invoke("ad_value", bundle)
    }
}
