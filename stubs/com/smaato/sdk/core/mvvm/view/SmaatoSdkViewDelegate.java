// Stand-in for the Smaato SDK's SmaatoSdkViewDelegate (com.smaato.sdk core, not served), named by
// app.ui.ClickHandler kind 8 as the click of a view the SDK builds. Nothing in the app builds one;
// the SDK's own click handling is not known from the callers, so the click does nothing here.
package com.smaato.sdk.core.mvvm.view;

import android.view.View;

public class SmaatoSdkViewDelegate {
    public static void b(SmaatoSdkViewDelegate delegate, View v) {
    }
}
