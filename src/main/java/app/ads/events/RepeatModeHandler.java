package app.ads.events;

import com.google.android.exoplayer2.z_2;

public final class RepeatModeHandler implements q.a_2, ic.l_2.a_2, ic.f_2 {
    public final int repeatMode;

    /**
     * kind has no effect: both paths store repeatMode as given.
     */
    public RepeatModeHandler(int repeatMode, int kind) {
        if (kind != 1) {
            this.repeatMode = repeatMode;
            return;
        }
        this.repeatMode = repeatMode;
    }

    @Override
    public void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) obj).d(this.repeatMode);
    }

    @Override
    public Object apply(Object obj) {
        ((s4.a_2) obj).Q(this.repeatMode);
        return null;
    }

    /**
     * accept, apply and invoke all pass the same stored mode.
     */
    @Override
    public void invoke(Object obj) {
        z_2.d_2 listener = (z_2.d_2) obj;
        int ignored = com.google.android.exoplayer2.l_2.o0;
        listener.onRepeatModeChanged(this.repeatMode);
    }
}
