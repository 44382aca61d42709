// Stand-in for UMP's ConsentRequestParameters (com.google.android.ump:user-messaging-platform, not served).
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
