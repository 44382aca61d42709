// Stand-in for the Mads ad SDK's rewarded loader (loader.RewardedLoader, not served): offline, every load fails with no fill and nothing is shown.
package loader;

import android.content.Context;

import com.brivatix.ads.AdError;

import adcore.AdInfo;
import addata.AdData;
import listener.RewardedListener;

public class RewardedLoader {
    public final Context context;
    public final AdInfo adInfo;
    public AdData adData;
    public RewardedListener listener;

    public RewardedLoader(Context context, AdInfo adInfo) {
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
        if (listener != null) {
            listener.onLoadFailed(new AdError(1000, "No fill: ads are offline"));
        }
    }

    public void startShow() {
        notifyShowError(new AdError(1001, "No ad to show!"));
    }

    public void notifyShowError(AdError error) {
        if (listener != null) {
            listener.onShowError(error);
        }
    }

    public void destroy() {
        adData = null;
    }
}
