// Stand-in for the Mads ad SDK's browser helper (browser.BrowserHelper, not served): the WebView's default user agent.
package browser;

import android.content.Context;
import android.webkit.WebSettings;

public final class BrowserHelper {
    private static final BrowserHelper INSTANCE = new BrowserHelper();

    public static BrowserHelper getInstance() {
        return INSTANCE;
    }

    public String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            return System.getProperty("http.agent");
        }
    }
}
