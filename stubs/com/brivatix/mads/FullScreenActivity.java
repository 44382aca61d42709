// Stand-in for the Mads ad SDK's full-screen ad screen (com.brivatix.mads.FullScreenActivity, not served): no full-screen ad exists offline, so launching fails.
package com.brivatix.mads;

import android.content.ActivityNotFoundException;
import android.content.Context;

public final class FullScreenActivity {
    public static void launch(Context context, Object fullScreenData) {
        throw new ActivityNotFoundException("No full-screen ad: ads are offline");
    }
}
