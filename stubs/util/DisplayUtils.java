// Stand-in for the Mads ad SDK's display helper (util.DisplayUtils, not served): dp to pixels with the screen density.
package util;

import android.content.res.Resources;

public final class DisplayUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
