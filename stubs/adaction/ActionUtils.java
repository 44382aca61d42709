// Stand-in for the Mads ad SDK's action helper (adaction.ActionUtils, not served): opens a deeplink, or a URL in the Mads WebViewActivity.
package adaction;

import android.content.Intent;
import android.net.Uri;

import addata.AdData;
import cache.ObjectCache;
import util.ContextHolder;

public final class ActionUtils {
    public static boolean openDeeplink(String url) {
        try {
            ContextHolder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** No web view options exist in this stand-in. */
    public static int getWebViewOption(AdData adData) {
        return 0;
    }

    public static boolean openWebView(String url, AdData adData, int option) {
        try {
            ObjectCache.put("ad", adData);
            ContextHolder.context.startActivity(new Intent().setClassName(ContextHolder.context, "com.brivatix.mads.webview.WebViewActivity")
                    .putExtra("url", url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
