// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, not served): only what the app calls.
package com.bytedance.sdk.openadsdk.adapter;

import android.content.Context;
import android.widget.FrameLayout;

/** The main media area of a native ad. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
