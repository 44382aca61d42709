package analytics

import android.content.Context
import android.os.Bundle

/**
 * Event entry of the ad plumbing and the app: events go through the app's own event sender
 * (EventSenderHolder), which logs them to analytics and the log.
 */
object EventAgent {
    lateinit var appContext: Context

    /** Receives the ad plumbing's events; by default they go to the app's event sender. */
    @JvmField
    var eventCallback: ((String, Bundle?) -> Unit)? = { event, bundle ->
        EventSenderHolder.context?.let { logEvent(it, event, bundle) }
    }

    /** Receives the ad revenue events (ad_value, ad_one_day_value); App sets it at start. */
    @JvmField
    var listener: ((String, Bundle) -> Unit)? = null

    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context, event: String, bundle: Bundle? = null) {
        EventSenderHolder.sender?.send(context, event, bundle)
    }

    /** The show report of an ad unit, as the app-open ad sends it ("ad_about_to_show"). */
    @JvmStatic
    fun report(context: Context, unitId: String, impression: Boolean, status: AdStatus) {
        val bundle = Bundle()
        bundle.putString("unit_id", unitId)
        bundle.putInt("code", status.ordinal)
        bundle.putBoolean("impression", impression)
        eventCallback?.invoke("ad_about_to_show", bundle)
    }
}
