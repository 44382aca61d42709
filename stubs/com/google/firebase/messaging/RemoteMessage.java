// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging; see FirebaseMessaging): the
// message bundle (field c), its data entries, and f() = the notification part (title a, body b,
// click action c, channel id d, tag e), as the app's decompiled code reads them.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    public final Bundle c;

    public RemoteMessage(Bundle bundle) {
        this.c = bundle;
    }

    /** The data payload: every string entry that is not a google./gcm. key, "from" or "collapse_key". */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : c.keySet()) {
            Object value = c.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification f() {
        return c.getString("gcm.n.title") == null && c.getString("gcm.n.body") == null ? null : new Notification(c);
    }

    public static final class Notification {
        public final String a, b, c, d, e;

        Notification(Bundle bundle) {
            a = bundle.getString("gcm.n.title");
            b = bundle.getString("gcm.n.body");
            c = bundle.getString("gcm.n.click_action");
            d = bundle.getString("gcm.n.android_channel_id");
            e = bundle.getString("gcm.n.tag");
        }
    }
}
