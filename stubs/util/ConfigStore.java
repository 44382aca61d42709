// Stand-in for the Mads ad SDK's cloud config (util.ConfigStore, not served): no config is fetched, so every key reads as unset.
package util;

import android.content.Context;

public final class ConfigStore {
    public static String getString(Context context, String key) {
        return null;
    }

    public static boolean getBoolean(String key, boolean fallback) {
        return fallback;
    }
}
