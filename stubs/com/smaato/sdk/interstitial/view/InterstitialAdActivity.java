// Stand-in for the Smaato SDK's InterstitialAdActivity (com.smaato.sdk interstitial, not served),
// named by app.ui.ClickHandler kind 10 as the click of a view in the SDK's full-screen ad. Nothing in
// the app opens it; what the SDK does on the click is not known from the callers, so it does nothing.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;
import android.view.View;

public class InterstitialAdActivity extends Activity {
    public static void b(InterstitialAdActivity activity, View v) {
    }
}
