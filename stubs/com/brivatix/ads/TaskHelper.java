// Stand-in for the maker's ad SDK core (com.brivatix.ads, not served): only what the app calls.
package com.brivatix.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks off the main thread; a task's failure is logged and does not stop the others. */
public final class TaskHelper {
    private static final TaskHelper INSTANCE = new TaskHelper();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskHelper getInstance() {
        return INSTANCE;
    }

    /** Posts a view-touching runnable to the main thread. */
    public void execute(Runnable runnable, int type) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void run(Task task, int type) {
        executor.execute(() -> {
            try {
                task.execute();
            } catch (Exception e) {
                Log.w("TaskHelper", "task failed (type " + type + ")", e);
            }
        });
    }
}
