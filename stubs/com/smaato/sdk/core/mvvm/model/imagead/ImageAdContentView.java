// Stand-in for the Smaato SDK's image-ad content view (com.smaato.sdk, not served): only what the
// app calls. b is the click relay that app.clicks.ClickHandler kind 0 runs: the tap goes to the
// listener given.
package com.smaato.sdk.core.mvvm.model.imagead;

import android.view.View;

public final class ImageAdContentView {
    private ImageAdContentView() {}

    public static void b(ImageAdContentView receiver, View.OnClickListener listener, View view) {
        listener.onClick(view);
    }
}
