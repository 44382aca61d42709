// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, not served): only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Ad loader: with no ad server here, every load reports the SDK's network error on the main thread. */
public final class TTAdNative {
    static final int NETWORK_ERROR = -2;

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    TTAdNative() {}

    private static void failOffline(ErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NETWORK_ERROR, "network error"));
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) { failOffline(listener); }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) { failOffline(listener); }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) { failOffline(listener); }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) { failOffline(listener); }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) { failOffline(listener); }
}
