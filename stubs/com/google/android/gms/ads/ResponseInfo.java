// Stand-in for Google Mobile Ads (play-services-ads, not served): only what the app calls.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String mediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() { return mediationAdapterClassName; }

    @Override
    public String toString() {
        return "{ \"Mediation Adapter Class Name\": \"" + mediationAdapterClassName + "\" }";
    }
}
