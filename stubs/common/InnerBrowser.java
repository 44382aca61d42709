// Stand-in for the Mads ad SDK's inner browser (common.InnerBrowser, not served): opens the ad URL in the Mads WebViewActivity.
package common;

import android.content.Context;

import adaction.ActionUtils;
import addata.AdData;

public final class InnerBrowser {
    public static boolean open(Context context, AdData adData, boolean fromClick) {
        return ActionUtils.openWebView(adData.getAdUrl(), adData, ActionUtils.getWebViewOption(adData));
    }
}
