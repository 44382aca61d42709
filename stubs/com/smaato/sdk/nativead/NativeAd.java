// Stand-in for the Smaato SDK's NativeAd (not served): no ads are fetched, so every load fails offline.
package com.smaato.sdk.nativead;

import androidx.lifecycle.LifecycleOwner;

public final class NativeAd {
    private NativeAd() {
    }

    public static void loadAd(LifecycleOwner lifecycle, NativeAdRequest request, Listener listener) {
        listener.onAdFailedToLoad(new NativeAd(), NativeAdError.NETWORK_ERROR);
    }

    public interface Listener {
        void onAdLoaded(NativeAd nativeAd, NativeAdRenderer renderer);

        void onAdFailedToLoad(NativeAd nativeAd, NativeAdError error);

        void onAdImpressed(NativeAd nativeAd);

        void onAdClicked(NativeAd nativeAd);

        void onTtlExpired(NativeAd nativeAd);
    }
}
