// Stand-in for the Smaato SDK's native-ad RendererHelper (com.smaato.sdk native ads, not served),
// named by app.ui.ClickHandler kind 12, which hands it a click together with the Runnable the click
// was registered with: the click runs that action.
package com.smaato.sdk.nativead.view;

import android.view.View;

public final class RendererHelper {
    private RendererHelper() {
    }

    public static void b(Runnable action, View v) {
        action.run();
    }
}
