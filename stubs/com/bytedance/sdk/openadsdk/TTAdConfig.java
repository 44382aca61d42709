// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, not served): only what the app calls.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    final String appId;
    final int gdpr;

    TTAdConfig(Builder builder) {
        appId = builder.appId;
        gdpr = builder.gdpr;
    }

    public static final class Builder {
        private String appId;
        private int gdpr = -1;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) { return this; }

        public Builder coppa(int coppa) { return this; }

        public Builder debug(boolean debug) { return this; }

        public Builder supportMultiProcess(boolean support) { return this; }

        public Builder setGDPR(int gdpr) {
            this.gdpr = gdpr;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
