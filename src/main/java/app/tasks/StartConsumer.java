/*
 * Delivers a start event with an x and y pair. Kind 0 calls onStart on a
 * VastVideoPlayer.EventListener, and other kinds call i on the consumed object. The constructor
 * takes the coordinates first and kind last, and ViewConsumer builds kind 1 from a touch position.
 */
package app.tasks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class StartConsumer implements Consumer {
    public final int kind;
    public final float originX;
    public final float originY;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((VastVideoPlayer.EventListener) obj).onStart(this.originX, this.originY);
                return;
            default:
                ((com.smaato.sdk.video.vast.vastplayer.c_2.b_2) obj).i(this.originX, this.originY);
                return;
        }
    }

    public StartConsumer(float f, float f2, int i) {
        this.kind = i;
        this.originX = f;
        this.originY = f2;
    }
}
