// Stand-in for the Mads ad SDK's wake-up manager (wakeup.WakeUpManager, not served): only logs the wake-up.
package wakeup;

import android.util.Log;

public final class WakeUpManager {
    private static final WakeUpManager INSTANCE = new WakeUpManager();

    public static WakeUpManager getInstance() {
        return INSTANCE;
    }

    public void onWakeUp(String tag) {
        Log.d("WakeUpManager", "wake up " + tag);
    }
}
