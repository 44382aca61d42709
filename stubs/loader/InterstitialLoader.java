// Stand-in for the Mads ad SDK's interstitial loader (loader.InterstitialLoader, not served): offline, every load fails with no fill.
package loader;

import android.content.Context;

import com.brivatix.ads.AdError;

import adcore.AdInfo;
import addata.AdData;
import listener.InterstitialListener;

public class InterstitialLoader {
    public final Context context;
    public final AdInfo adInfo;
    public AdData adData;
    public Object fullScreenData;
    public InterstitialListener interstitialListener;

    public InterstitialLoader(Context context, AdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public AdData getAdData() {
        return adData;
    }

    public boolean isReady() {
        return adData != null;
    }

    public boolean isExpired() {
        return false;
    }

    public void load() {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialFailed(new AdError(1000, "No fill: ads are offline"));
        }
    }

    public void destroy() {
        adData = null;
        fullScreenData = null;
    }
}
