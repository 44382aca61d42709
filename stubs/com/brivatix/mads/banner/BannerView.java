// Stand-in for the Mads ad SDK's banner view (com.brivatix.mads.banner.BannerView, not served): the view a filled banner would show.
package com.brivatix.mads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }

    public interface Listener {
    }
}
