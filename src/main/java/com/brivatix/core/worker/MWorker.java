/*
 * An abstract WorkManager worker that wraps each subclass's performWork in analytics. doWork first
 * sends an "Alive_WakeUp" event when WakeUpStats is enabled. That event carries a cold-boot flag,
 * the fixed portal "job_scheduler", the device GAID and the "from" cause. doWork then runs
 * performWork and afterwards sends a "BG_Worker" event with the subclass's portal name, the
 * source, the worker tags and the foreground state. doWork is final, so subclasses supply only
 * performWork and a portal name.
 */
package com.brivatix.core.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import common.Analytics;

import java.util.HashMap;

import lifecycle.AppLifecycle;

import logging.Logger;

import stats.WakeUpStats;

import util.ContextHolder;
import util.DeviceHelper;

public abstract class MWorker extends Worker {
    /**
     * This is the name reported as "portal" in the BG_Worker event; HighPriorityWork passes
     * "HighPriority".
     */
    public final String portal;

    public MWorker(Context context, String portal, WorkerParameters workerParams) {
        super(context, workerParams);
        // The context is set up in the constructor, so static code that reads
        // ContextHolder.context, such as HighPriorityWork.startWorker, has it before performWork
        // runs.
        ContextHolder.init(context);
        this.portal = portal;
    }

    @Override
    public final ListenableWorker.Result doWork() {
        String from = getInputData().getString("from");
        Context context = getApplicationContext();
        if (WakeUpStats.enabled && !TextUtils.isEmpty("job_scheduler")) {

            // compareAndSet returns true only for the caller that finds the flag false. Unless
            // other code resets it, cold_boot is "true" on the first report in a process and
            // "false" on every later one.
            boolean coldBoot = WakeUpStats.coldBoot.compareAndSet(false, true);
            HashMap<String, String> map = new HashMap<>();
            map.put("cold_boot", Boolean.toString(coldBoot));
            map.put("portal", "job_scheduler");
            map.put("gaid", DeviceHelper.getGaid(context));
            // The cause key is left out when from is null or empty.
            if (!TextUtils.isEmpty(from)) {
                map.put("cause", from);
            }

            Logger.d("WakeUpStats", "#onEvent[Alive_WakeUp] " + " Info = " + map.toString());

            Analytics.onEvent(context, "Alive_WakeUp", map);
        }

        ListenableWorker.Result result = performWork();

        // The event is sent only after performWork returns. If performWork throws, both this event
        // and the result are skipped and the exception reaches WorkManager.
        workerStartEvent(getApplicationContext(), portal, from);
        return result;
    }

    public abstract ListenableWorker.Result performWork();

    private void workerStartEvent(Context context, String portal, String from) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("portal", portal);
            map.put("from", from);
            map.put("tags", getTags().toString());
            map.put("foreground", String.valueOf(!AppLifecycle.getInstance().isBackground()));
            Logger.d("BG_Worker", map.toString());
            Analytics.onEvent(context, "BG_Worker", map);
        } catch (Exception e) {
        }
    }

}
