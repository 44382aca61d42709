// Stand-in for the Smaato SDK's VastBeacon (not served): a URI named in a VAST document.
package com.smaato.sdk.video.vast.model;

public class VastBeacon {
    public final String uri;

    public VastBeacon(String uri) {
        this.uri = uri;
    }
}
