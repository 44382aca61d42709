package worker.progress;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

import java.util.UUID;

import concurrent.PendingResult;
import executor.TaskExecutor;
import executor.WorkTaskExecutor;
import foreground.ForegroundProcessor;
import future.BaseFuture;
import future.ResultFuture;
import model.WorkSpecDao;
import model.WorkSpecDaoImpl;
import processing.WorkProcessor;
import work.ForegroundDetails;
import work.ForegroundSetter;
import work.WorkLogger;

/**
 * Moves a work item into the foreground on the background executor: registers it with the tracker,
 * then starts the foreground service.
 */
@SuppressLint({"LambdaLast"})
public class ForegroundUpdater implements ForegroundSetter {
    static {
        WorkLogger.createTag("WMFgUpdater");
    }

    public final ForegroundProcessor foregroundTracker;

    public final TaskExecutor taskExecutor;

    public final WorkSpecDao workSpecDao;

    public ForegroundUpdater(@NonNull WorkDatabase workDatabase, @NonNull ForegroundProcessor foregroundTracker, @NonNull TaskExecutor taskExecutor) {
        this.foregroundTracker = foregroundTracker;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.u();
    }

    @NonNull
    @Override
    public PendingResult<Void> updateForegroundAsync(@NonNull final Context context, @NonNull final UUID id, @NonNull final ForegroundDetails foregroundInfo) {
        // Returned at once; it completes only after the runnable runs, with null on success or
        // with whatever was thrown.
        final ResultFuture future = new ResultFuture<>();

        ((WorkTaskExecutor) taskExecutor).backgroundExecutor.execute(new Runnable(){

            @Override
            public void run() {
                try {
                    // If the future was cancelled before the task ran, the lookup and service
                    // start are skipped.
                    if (!(future.value instanceof BaseFuture.Cancellation)) {
                        String idString = id.toString();
                        androidx.work.f_2 workSpec = ((WorkSpecDaoImpl) workSpecDao).getState(idString);
                        // A missing spec, or one for which e() holds, fails the future with this
                        // message and starts nothing.
                        if ((workSpec == null) || workSpec.e()) {
                            throw new IllegalStateException(

                                    "Calls to setForegroundAsync() must complete before a ListenableWorker"
                                            + " signals completion of work by returning an instance of "
                                            + "Result."
                            );
                        } else {
                            ((WorkProcessor) foregroundTracker).startForeground(idString, foregroundInfo);
                            context.startService(androidx.work.impl.foreground.a_2.a(context, idString, foregroundInfo));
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
