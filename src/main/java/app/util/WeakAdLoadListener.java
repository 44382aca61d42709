/*
 * Forwards ad-load success and error callbacks to a wrapped LoadAdCallback that is held only
 * through a weak reference, so this wrapper does not keep that callback reachable; once it has
 * been collected, both kinds of callback are silently dropped.
 */
package app.util;

import com.vungle.warren.error.VungleException;

import java.lang.ref.WeakReference;

import com.vungle.warren.LoadAdCallback;

public class WeakAdLoadListener implements LoadAdCallback {
    public WeakReference<LoadAdCallback> listener;

    public WeakAdLoadListener(LoadAdCallback adLoadListener) {
        this.listener = new WeakReference<>(adLoadListener);
    }

    @Override
    public void onAdLoad(String str) {
        LoadAdCallback adLoadListener = this.listener.get();
        if (adLoadListener != null) {
            adLoadListener.onAdLoad(str);
        }
    }

    @Override
    public void onError(String str, VungleException vungleException) {
        LoadAdCallback adLoadListener = this.listener.get();
        if (adLoadListener != null) {
            adLoadListener.onError(str, vungleException);
        }
    }
}
