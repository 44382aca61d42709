package helper

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Receives the ad revenue events (ad_value, ad_one_day_value with their bundles) and sends them to
 * Firebase Analytics.
 */
class AdValueCallback(val app: Application) : (String, Bundle) -> Unit {
    override fun invoke(event: String, params: Bundle) {
        FirebaseAnalytics.getInstance(app).logEvent(event, params)
    }
}
