// Stand-in for the Smaato SDK's NativeAdRenderer (not served): a loaded native ad's assets and its view tracking.
package com.smaato.sdk.nativead;

import android.view.View;

import java.util.Collection;

public interface NativeAdRenderer {
    NativeAdAssets getAssets();

    void registerForImpression(View view);

    void registerForClicks(Collection<? extends View> views);
}
