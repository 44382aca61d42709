// Stand-in for Firebase Messaging's internal intent-task helper (firebase-messaging, not served),
// as named by the app's merged soldedex.EventTaskListener: finishing an intent's task releases nothing here.
package messaging;

import android.content.Intent;

public final class IntentTaskHelper {
    public static void finish(Intent intent) {
    }
}
