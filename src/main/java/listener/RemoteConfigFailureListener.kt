package listener

import android.app.Application
import android.os.Bundle
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2

/**
 * Failure of the start-up remote-config fetch: logged and reported with its cause.
 */
class RemoteConfigFailureListener(val app: Application) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger2.log { "remote config fetch failed: $e" }
        val params = Bundle()
        params.putString("real_cause", e.message.toString())
        FirebaseAnalytics.getInstance(app).logEvent("fire_base_request_fail", params)
    }
}
