package ads.tracking;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.model.AdSession;

public class DurationTracker {
    /**
     * Starts paused, so the first resume sets the start time before any save.
     */
    public AtomicBoolean paused = new AtomicBoolean(true);
    public final AdSession session;
    public final com.vungle.warren.persistence.d_2 store;
    public final com.vungle.warren.persistence.d_2.o_2 onClearKey;
    // Wall-clock start shifted back by the duration already recorded in the session.
    public long accumulatedMillis;

    public DurationTracker(AdSession session, com.vungle.warren.persistence.d_2 store, com.vungle.warren.persistence.d_2.o_2 onClearKey) {
        this.session = session;
        this.store = store;
        this.onClearKey = onClearKey;
    }

    public final void saveElapsed() {
        // Example: 1,000 ms already recorded and a resume at time 50,000 gives a start of 49,000.
        // A save at 53,000 then records 4,000.
        session.durationMillis = (System.currentTimeMillis() - accumulatedMillis);
        store.x(session, onClearKey, true);
    }

    public void resume() {
        // getAndSet makes resume and pause act only on a real state change, so repeated calls do
        // nothing.
        if (paused.getAndSet(false)) {
            accumulatedMillis = (System.currentTimeMillis() - session.durationMillis);
        }
    }

    public void pause() {
        if (!paused.getAndSet(true)) {
            saveElapsed();
        }
    }

    public void refresh() {
        if (!paused.get()) {
            saveElapsed();
        }
    }
}
