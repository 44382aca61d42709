// Stand-in for the Mads ad SDK's load request (adcore.AdInfo, not served): the placement and an optional banner size.
package adcore;

import adsize.AdSize;

public class AdInfo {
    public final String placementId;
    public AdSize adSize;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }
}
