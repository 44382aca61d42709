// Stand-in for the Mads ad SDK's web page holder (web.WebFragment, not served): a plain WebView for the ad page.
package web;

import android.content.Context;
import android.webkit.WebView;

public class WebFragment {
    public final WebView webView;
    public final boolean isLocal;

    public WebFragment(Context context, boolean isLocal) {
        this.webView = new WebView(context);
        this.isLocal = isLocal;
    }

    public void destroy() {
        webView.destroy();
    }
}
