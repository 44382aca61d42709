// Stand-in for the Mads ad SDK's interstitial callbacks (listener.InterstitialListener, not served).
package listener;

import com.brivatix.ads.AdError;

public interface InterstitialListener {
    void onInterstitialLoaded();

    void getName();

    void onInterstitialDismissed();

    void onInterstitialClicked();

    void onInterstitialShown();

    void onInterstitialFailed(AdError error);

    void onInterstitialShowError(AdError error);
}
