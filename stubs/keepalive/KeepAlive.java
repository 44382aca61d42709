// Stand-in for the Mads ad SDK's keep-alive (keepalive.KeepAlive, not served): keeps nothing alive, it only logs the request.
package keepalive;

import android.content.Context;
import android.util.Log;

public final class KeepAlive {
    public static void start(Context context, String tag) {
        Log.d("KeepAlive", "start " + tag);
    }
}
