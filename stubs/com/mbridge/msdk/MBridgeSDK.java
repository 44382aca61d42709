// Stand-in for the Mintegral (MBridge) SDK (not served): the privacy settings the app forwards. No
// Mintegral code runs here and nothing is sent, so the settings have nothing to act on.
package com.mbridge.msdk;

import android.content.Context;

public final class MBridgeSDK {
    public void setConsentStatus(Context context, int status) {}

    public void setDoNotTrackStatus(boolean doNotTrack) {}
}
