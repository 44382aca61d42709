// Stand-in for the Smaato SDK's WatermarkImageButton (com.smaato.sdk core, not served), named by
// app.ui.ClickHandler kind 9 as the click of the SDK's watermark button. Nothing in the app builds
// one; what the SDK does on the click is not known from the callers, so it does nothing here.
package com.smaato.sdk.core.ui;

import android.view.View;

public class WatermarkImageButton {
    public static void a(WatermarkImageButton button, View v) {
    }
}
