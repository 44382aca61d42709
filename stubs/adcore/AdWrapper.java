// Stand-in for the Mads ad SDK's loaded-ad result (adcore.AdWrapper, not served): the request and the ad that filled it.
package adcore;

public class AdWrapper {
    public final AdInfo adInfo;
    public final BaseAd ad;

    public AdWrapper(AdInfo adInfo, BaseAd ad) {
        this.adInfo = adInfo;
        this.ad = ad;
    }
}
