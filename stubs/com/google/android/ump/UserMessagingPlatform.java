// Stand-in for Google's User Messaging Platform entry point (com.google.android.ump:user-messaging-platform,
// not served): one consent information per process.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation INFORMATION = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }
}
