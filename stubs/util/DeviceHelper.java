// Stand-in for the Mads ad SDK's device helper (util.DeviceHelper, not served): no advertising id is read, so the gaid is empty.
package util;

import android.content.Context;

public final class DeviceHelper {
    public static String getGaid(Context context) {
        return "";
    }
}
