// Stand-in for the Mads ad SDK's scheduled task (schedule.ScheduleTask, not served): has no ad jobs to run.
package schedule;

import com.brivatix.ads.Task;

public class ScheduleTask extends Task {
    public final ScheduleManager manager;

    public ScheduleTask(ScheduleManager manager) {
        this.manager = manager;
    }

    @Override
    public void execute() {
    }
}
