// Stand-in for the Mads ad SDK's scheduler (schedule.ScheduleManager, not served): schedules nothing, it only logs.
package schedule;

import android.util.Log;

public final class ScheduleManager {
    public static int seed;
    public static int state;
    private static final ScheduleManager INSTANCE = new ScheduleManager();

    public static ScheduleManager getInstance() {
        return INSTANCE;
    }

    public void start(String tag, boolean force) {
        Log.d("ScheduleManager", "start " + tag);
    }
}
