// Stand-in for the Smaato SDK's InterstitialBase (not served): keeps the mediation details sent with later requests.
package com.smaato.sdk.interstitial;

public class InterstitialBase {
    static String mediationNetworkName;
    static String mediationNetworkSdkVersion;
    static String mediationAdapterVersion;

    public static void setMediationNetworkName(String name) {
        mediationNetworkName = name;
    }

    public static void setMediationNetworkSDKVersion(String version) {
        mediationNetworkSdkVersion = version;
    }

    public static void setMediationAdapterVersion(String version) {
        mediationAdapterVersion = version;
    }
}
