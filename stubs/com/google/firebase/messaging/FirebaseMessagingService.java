// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging; see FirebaseMessaging):
// a Service whose callbacks carry the app's decompiled names: c = onMessageReceived,
// d = onMessageSent, e = onNewToken. Offline no message arrives.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void c(RemoteMessage message) {
    }

    public void d(String messageId) {
    }

    public void e(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
