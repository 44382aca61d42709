// Stand-in for the Mads ad SDK's network helper (util.NetworkUtils, not served): whether the device is connected (first) and whether on wifi (second).
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

public final class NetworkUtils {
    public static Pair<Boolean, Boolean> getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        return new Pair<>(connected, connected && info.getType() == ConnectivityManager.TYPE_WIFI);
    }
}
