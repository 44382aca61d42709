// Stand-in for the Mads ad SDK's ad request (request.AdRequester, not served): offline, a preload fails and the loader reports a show error.
package request;

import android.content.Context;

import com.brivatix.ads.AdError;

import loader.LoadCallback;

public class AdRequester {
    public final Context context;
    public final boolean preload;

    public AdRequester(Context context, boolean preload) {
        this.context = context;
        this.preload = preload;
    }

    public void request(String adId, LoadCallback callback, String extra, Context context) {
        callback.loader.notifyShowError(new AdError(1000, "No fill: ads are offline"));
    }
}
