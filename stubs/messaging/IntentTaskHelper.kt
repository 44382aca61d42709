// Stands in for Firebase Messaging's wakeful-intent helper (not served). Without the messaging
// service there is no wake lock held for an intent, so finishing one has nothing to release.
package messaging

import android.content.Intent

object IntentTaskHelper {
    @JvmStatic
    fun finish(intent: Intent) {
    }
}
