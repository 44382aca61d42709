/*
 * Moves a running WorkManager job into the foreground on the task executor's thread and reports
 * the outcome through a SettableFuture that is returned at once. The job's stored state decides
 * between telling the ForegroundProcessor to start and sending a start intent to
 * SystemForegroundDispatcher, or failing the future.
 */
package worker.progress;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

import java.util.UUID;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.ForegroundInfo;
import androidx.work.Logger;

@SuppressLint({"LambdaLast"})
public class ForegroundUpdater implements androidx.work.ForegroundUpdater {
    static {
        Logger.tagWithPrefix("WMFgUpdater");
    }

    public final ForegroundProcessor foregroundTracker;

    public final TaskExecutor taskExecutor;

    // Taken from the database once, in the constructor, and used on the task thread for state and
    // spec lookups.
    public final WorkSpecDao workSpecDao;

    public ForegroundUpdater(@NonNull WorkDatabase workDatabase, @NonNull ForegroundProcessor foregroundTracker, @NonNull TaskExecutor taskExecutor) {
        this.foregroundTracker = foregroundTracker;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.workSpecDao();
    }

    @NonNull
    @Override
    public ListenableFuture<Void> setForegroundAsync(@NonNull final Context context, @NonNull final UUID id, @NonNull final ForegroundInfo foregroundInfo) {
        final SettableFuture<Void> future = SettableFuture.create();

        taskExecutor.executeOnTaskThread(new Runnable(){

            @Override
            public void run() {
                try {
                    // If the future was cancelled before the task ran, nothing starts, and the
                    // set(null) below has no effect on the cancelled future.
                    if (!future.isCancelled()) {
                        String idString = id.toString();
                        androidx.work.WorkInfo.State workSpec = workSpecDao.getState(idString);
                        // A missing spec, or one that is finished, fails the future with this
                        // message and starts nothing.
                        if ((workSpec == null) || workSpec.isFinished()) {
                            throw new IllegalStateException(

                                    "Calls to setForegroundAsync() must complete before a ListenableWorker"
                                            + " signals completion of work by returning an instance of "
                                            + "Result."
                            );
                        } else {
                            foregroundTracker.startForeground(idString, foregroundInfo);
                            // The intent is built from the spec's generational id, read again from
                            // the DAO, together with the same ForegroundInfo.
                            context.startService(androidx.work.impl.foreground.SystemForegroundDispatcher.createStartForegroundIntent(context, WorkSpecKt.generationalId(workSpecDao.getWorkSpec(idString)), foregroundInfo));
                        }
                    }
                    future.set(null);
                } catch (Throwable t) {
                    future.setException(t);
                }
            }
        });

        return future;
    }
}
