// Stand-in for the Smaato SDK's rich-media ClosableView (com.smaato.sdk rich media, not served):
// app.ui.ClickHandler kind 13 takes the click of its close button, app.dispatch.EventDispatcher
// kind 1 calls the OnCloseClickListener it reports the close to. Nothing in the app builds one, so
// no listener is ever set and the click does nothing here.
package com.smaato.sdk.richmedia.widget;

import android.view.View;

public class ClosableView {
    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public static void a(ClosableView view, View v) {
    }
}
