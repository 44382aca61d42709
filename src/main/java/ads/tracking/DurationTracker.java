/*
 * Measures how long a session runs across pauses. It keeps the running total in
 * session.durationMillis and saves the session to the Repository when a run is paused, or when
 * refresh is called while running. resume and pause act only on a real state change, so repeated
 * calls are harmless.
 */
package ads.tracking;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.model.AdSession;
import com.vungle.warren.persistence.Repository;

public class DurationTracker {
    /**
     * Starts true, so the first resume is what starts timing.
     */
    public AtomicBoolean paused = new AtomicBoolean(true);
    public final AdSession session;
    public final Repository store;
    public final Repository.SaveCallback onClearKey;
    // Wall-clock start shifted back by the duration already recorded in the session.
    public long accumulatedMillis;

    public DurationTracker(AdSession session, Repository store, Repository.SaveCallback onClearKey) {
        this.session = session;
        this.store = store;
        this.onClearKey = onClearKey;
    }

    /**
     * Gets elapsed time from the shifted start. For example, a stored duration of 5000 resumed at
     * time 100000 gives a start of 95000, and a save at 103000 records 8000.
     */
    public final void saveElapsed() {
        session.durationMillis = (System.currentTimeMillis() - accumulatedMillis);
        store.save(session, onClearKey, true);
    }

    public void resume() {
        // getAndSet lets only the paused-to-running transition reset the start, so a second resume
        // does not restart the clock.
        if (paused.getAndSet(false)) {
            accumulatedMillis = (System.currentTimeMillis() - session.durationMillis);
        }
    }

    public void pause() {
        // Only the first pause after running saves. Later pauses find the flag already true and
        // skip.
        if (!paused.getAndSet(true)) {
            saveElapsed();
        }
    }

    public void refresh() {
        // While paused the stored duration is already final, so a save is made only while running.
        if (!paused.get()) {
            saveElapsed();
        }
    }
}
