/*
 * Holds one int and passes it to whichever callback the instance is used as: drmSessionAcquired on
 * a DRM event dispatcher, setVersion on a SupportSQLiteDatabase, or onRepeatModeChanged on a
 * Player.Listener. Each entry point casts its argument, so an object of the wrong type throws
 * ClassCastException, and apply always returns null.
 */
package app.ads.events;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class RepeatModeHandler implements androidx.arch.core.util.Function, ListenerSet.Event, Consumer {
    public final int repeatMode;

    public RepeatModeHandler(int repeatMode, int kind) {
        if (kind != 1) {
            this.repeatMode = repeatMode;
            return;
        }
        this.repeatMode = repeatMode;
    }

    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmSessionAcquired(this.repeatMode);
    }

    @Override
    public Object apply(Object obj) {
        ((SupportSQLiteDatabase) obj).setVersion(this.repeatMode);
        return null;
    }

    @Override
    public void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        listener.onRepeatModeChanged(this.repeatMode);
    }
}
