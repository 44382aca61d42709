// Stand-in for the Mads ad SDK's url helper (util.UrlUtils, not served): http(s) check.
package util;

import android.webkit.URLUtil;

public final class UrlUtils {
    public static boolean isHttpUrl(String url) {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }
}
