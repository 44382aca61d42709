// Stand-in for the Vungle SDK (not served): the consent settings the app forwards. No Vungle code runs
// here and nothing is sent, so the settings have nothing to act on.
package com.vungle.warren;

public final class Vungle {
    public enum Consent { OPTED_IN, OPTED_OUT }

    private Vungle() {}

    public static void updateConsentStatus(Consent status, String messageVersion) {}

    public static void updateCCPAStatus(Consent status) {}
}
