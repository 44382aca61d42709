/*
 * A WorkManager job whose performWork reads the "from" input and hands it to the static
 * startWorker, which can also be called directly. startWorker first checks the two network flags
 * from NetworkUtils. If either is set, it builds a "worker-" tag from the source and, unless the
 * source is "EXIT", notifies the ad service and the wake-up manager. It then starts keep-alive
 * with that tag. Whatever the network state, it then notifies the worker service, queues a
 * ScheduleTask on TaskHelper and passes the tag to ScheduleManager.start.
 */
package com.brivatix.core.worker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.brivatix.ads.TaskHelper;

import java.util.Objects;

import schedule.ScheduleManager;
import schedule.ScheduleTask;

import service.AdService;
import service.ServiceLocator;
import service.WorkerService;

import util.ContextHolder;
import util.NetworkUtils;

import wakeup.WakeUpManager;

public class HighPriorityWork extends MWorker {

    public HighPriorityWork(Context context, WorkerParameters workerParams) {
        super(context, "HighPriority", workerParams);
    }

    @Override
    public ListenableWorker.Result performWork() {
        // Any exception from startWorker is discarded, including the NullPointerException it can
        // throw, so the job always reports Success.
        try {
            String from = getInputData().getString("from");

            startWorker(getApplicationContext(), from);

        } catch (Exception e) {
        }

        return new ListenableWorker.Result.Success();
    }

    public static void startWorker(Context context, String from) {
        // The pair holds two separate connectivity flags. When both are false, the ad, wake-up and
        // keep-alive steps are skipped, but the service and scheduling steps below still run.
        Pair<Boolean, Boolean> networkPair = NetworkUtils.getNetworkState(context);
        if (networkPair.first || networkPair.second) {
            String tag = common.Strings.concat("worker-", from);
            // TextUtils.equals handles null, so a missing "from" value is not treated as "EXIT"
            // and still takes the wake-up path.
            if (!TextUtils.equals(from, "EXIT")) {
                AdService adService = ServiceLocator.getAdService();
                if (adService != null) {
                    adService.onWorkerStart(ContextHolder.context);
                }

                WakeUpManager.getInstance().onWakeUp(tag);
            }

            // Keep-alive starts for every source, "EXIT" included, whenever a network flag is set.
            keepalive.KeepAlive.start(ContextHolder.context, tag);
        }

        // This and every step after it run regardless of the network check above.
        WorkerService workerService = ServiceLocator.getWorkerService();
        if (workerService != null) {
            workerService.onWork();
        }

        // The tag is built again here because the earlier tag exists only inside the network
        // branch.
        final String tag = common.Strings.concat("worker-", from);

        ScheduleManager scheduleManager = ScheduleManager.getInstance();
        // This fails fast with a NullPointerException before any task is queued if no
        // ScheduleManager instance exists.
        Objects.requireNonNull(scheduleManager);
        TaskHelper.getInstance().run(new ScheduleTask(scheduleManager), 2);

        // Starts only while the shared counter is even, otherwise fails with a NullPointerException
        int seed = ScheduleManager.seed + 91;
        ScheduleManager.state = seed % 128;
        if (seed % 2 == 0) {
            ScheduleManager.getInstance().start(tag, false);
            return;
        }
        throw new NullPointerException();
    }
}
