// Stand-in for the ad SDK's video controller base (com.brivatix.mads.mraid.BaseVideoViewController, not served): the screen, its root layout and the listener that shows it.
package com.brivatix.mads.mraid;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseVideoViewController {
    public final Activity context;
    public final RelativeLayout layout;
    public final Listener listener;

    protected BaseVideoViewController(Activity context, Listener listener) {
        this.context = context;
        this.layout = new RelativeLayout(context);
        this.listener = listener;
    }

    public interface Listener {
        void onSetContentView(View view);
    }
}
