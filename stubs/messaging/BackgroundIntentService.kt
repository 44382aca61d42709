// Stands in for Firebase Messaging's background intent service (not served): only what
// soldedex.ConfigTaskListener calls when an intent's task completes.
package messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class BackgroundIntentService : Service() {
    companion object {
        /** Result code of the last handled intent. */
        @JvmField
        var code: Int = 0
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /** The intent's work is done: its wake lock is released and the service stops. */
    fun finish(intent: Intent) {
        IntentTaskHelper.finish(intent)
        stopSelf()
    }
}
