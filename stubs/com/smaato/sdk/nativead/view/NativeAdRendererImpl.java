// Stand-in for the Smaato SDK's NativeAdRendererImpl (com.smaato.sdk native ads, not served), named
// by app.ui.ClickHandler kind 11 as the click of a rendered native ad. Nothing in the app builds one;
// what the SDK does on the click is not known from the callers, so it does nothing here.
package com.smaato.sdk.nativead.view;

import android.view.View;

public class NativeAdRendererImpl {
    public static void a(NativeAdRendererImpl renderer, View v) {
    }
}
