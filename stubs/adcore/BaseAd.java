// Stand-in for the Mads ad SDK's ad base (adcore.BaseAd, not served): holds the request and records load results and actions (logged only).
package adcore;

import android.content.Context;
import android.util.Log;

import com.brivatix.ads.AdError;
import com.brivatix.ads.AdFormat;

import java.util.Map;

public abstract class BaseAd {
    public final Context context;
    public final String mSpotId;
    public final Map<String, Object> settings;
    private final AdInfo adInfo;
    public AdWrapper loadedAd;
    public AdError loadError;

    public BaseAd(Context context, String placementId, Map<String, Object> settings) {
        this.context = context;
        this.mSpotId = placementId;
        this.settings = settings;
        this.adInfo = new AdInfo(placementId);
    }

    public abstract String getTrackKey();

    public abstract String getNetworkId();

    public abstract AdFormat getAdFormat();

    public abstract boolean isAdReady();

    /** No bid is known without a loaded ad. */
    public long getBid() {
        return 0;
    }

    public String getAdDetail() {
        return "";
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void innerLoad() {
        loadedAd = null;
        loadError = null;
    }

    public void onAdLoaded(AdWrapper ad) {
        loadedAd = ad;
    }

    public void onAdLoadError(AdError error) {
        loadError = error;
        Log.d(getNetworkId(), "load failed: " + error);
    }

    public void notifyAdAction(int action) {
        Log.d(getNetworkId(), "ad action " + action);
    }

    public void destroy() {
    }
}
