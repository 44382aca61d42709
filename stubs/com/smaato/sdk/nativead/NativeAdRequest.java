// Stand-in for the Smaato SDK's NativeAdRequest (not served): the ad space and mediation details of a native-ad load.
package com.smaato.sdk.nativead;

public final class NativeAdRequest {
    public final String adSpaceId;
    public final String mediationAdapterVersion;
    public final String mediationNetworkSdkVersion;
    public final String mediationNetworkName;
    public final boolean shouldReturnUrlsForImageAssets;

    private NativeAdRequest(Builder b) {
        adSpaceId = b.adSpaceId;
        mediationAdapterVersion = b.mediationAdapterVersion;
        mediationNetworkSdkVersion = b.mediationNetworkSdkVersion;
        mediationNetworkName = b.mediationNetworkName;
        shouldReturnUrlsForImageAssets = b.shouldReturnUrlsForImageAssets;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String adSpaceId;
        private String mediationAdapterVersion;
        private String mediationNetworkSdkVersion;
        private String mediationNetworkName;
        private boolean shouldReturnUrlsForImageAssets;

        public Builder adSpaceId(String value) { adSpaceId = value; return this; }

        public Builder mediationAdapterVersion(String value) { mediationAdapterVersion = value; return this; }

        public Builder mediationNetworkSdkVersion(String value) { mediationNetworkSdkVersion = value; return this; }

        public Builder mediationNetworkName(String value) { mediationNetworkName = value; return this; }

        public Builder shouldReturnUrlsForImageAssets(boolean value) { shouldReturnUrlsForImageAssets = value; return this; }

        public NativeAdRequest build() {
            return new NativeAdRequest(this);
        }
    }
}
