/*
 * Keeps the WorkDatabase and TaskExecutor passed in for a ProgressReporter implementation; its log
 * tag is built once, when the class loads.
 */
package worker.progress;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

import executor.TaskExecutor;
import work.ProgressReporter;
import work.WorkLogger;

public class ProgressUpdater implements ProgressReporter {
    public static final String tag = WorkLogger.createTag("WorkProgressUpdater");

    public final WorkDatabase database;

    public final TaskExecutor taskExecutor;

    public ProgressUpdater(@NonNull WorkDatabase workDatabase, @NonNull TaskExecutor taskExecutor) {
        this.database = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
