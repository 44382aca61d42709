// Stand-in for the device SDK's network probe (com.welvarix.ssdk.ces.network.Connectivity, not served): the active network type, -1 when offline.
package com.welvarix.ssdk.ces.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Connectivity {
    public static int state(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() ? info.getType() : -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
