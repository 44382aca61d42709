/*
 * Captures one position and duration pair. The constructor takes position first, and accept passes
 * them to d on the consumed object in that same order.
 */
package app.tasks;

import com.smaato.sdk.core.util.fi.Consumer;

public final class ProgressConsumer implements Consumer {
    public final long durationMillis;
    public final long positionMillis;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        long j = this.positionMillis;
        long j2 = this.durationMillis;
        ((com.smaato.sdk.video.vast.vastplayer.c_2.b_2) obj).d(j, j2);
    }

    public ProgressConsumer(long j, long j2) {
        this.positionMillis = j;
        this.durationMillis = j2;
    }
}
