package app.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.Futures;

// Thread pool that does not let an OutOfMemoryError raised while scheduling a task escape to the caller.
public class SafeThreadPoolExecutor extends ThreadPoolExecutor {
    public SafeThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        // Core threads also time out after keepAliveTime, so an idle pool can shrink to no
        // threads.
        allowCoreThreadTimeOut(true);
    }


    /**
     * If scheduling throws OutOfMemoryError, each runs on the calling thread instead of the
     * command.
     */
    public void executeSafely(Runnable command, Runnable each) {
        try {
            super.execute(command);
        } catch (OutOfMemoryError me) {
            each.run();
        }
    }

    /**
     * If scheduling throws OutOfMemoryError, each runs and a completed future holding null is
     * returned.
     */
    public Future<?> submitSafely(Runnable command, Runnable each) {
        try {
            return schedule(newTaskFor(command, null));
        } catch (OutOfMemoryError me) {
            each.run();
        }
        return Futures.immediateFuture(null);
    }

    /**
     * Hands the task to super.execute. super.submit would go through the execute below, which
     * swallows the error and leaves a future that never completes.
     */
    private <T> RunnableFuture<T> schedule(RunnableFuture<T> task) {
        super.execute(task);
        return task;
    }

    @Override
    public void execute(Runnable command) {
        // An OutOfMemoryError here is swallowed and the command is dropped without running.
        try {
            super.execute(command);
        } catch (OutOfMemoryError me) {
        }
    }

    @Override
    public Future<?> submit(Runnable command) {
        try {
            return schedule(newTaskFor(command, null));
        } catch (OutOfMemoryError me) {
        }
        // Reached only after a swallowed OutOfMemoryError, so the command never ran.
        return Futures.immediateFuture(null);
    }

    @Override
    public <T> Future<T> submit(Runnable command, T result) {
        try {
            return schedule(newTaskFor(command, result));
        } catch (OutOfMemoryError me) {
        }
        // Holds null rather than result because the task was never scheduled.
        return Futures.immediateFuture(null);
    }

    @Override
    public <T> Future<T> submit(Callable<T> command) {
        try {
            return schedule(newTaskFor(command));
        } catch (OutOfMemoryError me) {
        }
        return Futures.immediateFuture(null);
    }
}
