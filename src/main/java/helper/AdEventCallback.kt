package helper

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Run when the AdMob SDK has finished initializing (AdmobInitializer.onInitFinish): reports it to
 * Firebase Analytics.
 */
class AdEventCallback(val app: Application) : () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.getInstance(app).logEvent("admob_init_finish", null)
    }
}
