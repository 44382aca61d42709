package listener

import android.app.Application
import com.google.android.gms.tasks.OnCanceledListener
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2

/**
 * Cancellation of the start-up remote-config fetch: logged and reported.
 */
class RemoteConfigCancelListener(val app: Application) : OnCanceledListener {
    override fun onCanceled() {
        Logger2.log { "remote config fetch canceled" }
        FirebaseAnalytics.getInstance(app).logEvent("fire_base_request_cancel", null)
    }
}
