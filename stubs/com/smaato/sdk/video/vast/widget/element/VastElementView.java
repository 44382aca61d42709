// Stand-in for the Smaato SDK's VastElementView (not served): a WebView that shows a VAST element's HTML content.
package com.smaato.sdk.video.vast.widget.element;

import android.content.Context;
import android.webkit.WebView;

public class VastElementView extends WebView {
    public VastElementView(Context context) {
        super(context);
    }

    /** Loads the element's HTML content into the view. */
    public static void g(VastElementView view, String content) {
        view.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }
}
