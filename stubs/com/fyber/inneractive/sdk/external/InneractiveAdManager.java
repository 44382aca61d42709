// Stand-in for the Fyber (DT Exchange) SDK (not served): the privacy settings the app forwards. No Fyber
// code runs here and nothing is sent, so the settings have nothing to act on.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    private InneractiveAdManager() {}

    public static void setGdprConsent(boolean consent) {}

    public static void setGdprConsentString(String value) {}

    public static void setUSPrivacyString(String value) {}
}
