// Stand-in for the AppLovin SDK (not served): the privacy flags the app forwards. No AppLovin code runs
// here and nothing is sent, so the flags have nothing to act on.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean consent, Context context) {}

    public static void setDoNotSell(boolean value, Context context) {}
}
