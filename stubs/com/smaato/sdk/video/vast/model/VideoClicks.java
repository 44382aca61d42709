// Stand-in for the Smaato SDK's VideoClicks (not served): the VAST click-through of a video ad.
package com.smaato.sdk.video.vast.model;

public class VideoClicks {
    public final VastBeacon clickThrough;

    public VideoClicks(VastBeacon clickThrough) {
        this.clickThrough = clickThrough;
    }
}
