// Stand-in for the AppLovin SDK's resource ids (not served): the native ad icon view id the app looks up.
package com.applovin.sdk;

public final class R {
    public static final class id {
        public static final int icon = android.R.id.icon;
    }
}
