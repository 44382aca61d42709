package app.util;

import com.vungle.warren.error.VungleException;

import java.lang.ref.WeakReference;

import ads.AdLoadListener;

/**
 * Forwards ad callbacks through a weak reference, so this adapter does not keep the real listener
 * alive. Once that listener is collected, callbacks are dropped.
 */
public class WeakAdLoadListener implements AdLoadListener {
    public WeakReference<AdLoadListener> listener;

    public WeakAdLoadListener(AdLoadListener adLoadListener) {
        this.listener = new WeakReference<>(adLoadListener);
    }

    @Override
    public void onAdLoad(String str) {
        AdLoadListener adLoadListener = this.listener.get();
        if (adLoadListener != null) {
            adLoadListener.onAdLoad(str);
        }
    }

    @Override
    public void onError(String str, VungleException vungleException) {
        AdLoadListener adLoadListener = this.listener.get();
        if (adLoadListener != null) {
            adLoadListener.onError(str, vungleException);
        }
    }
}
