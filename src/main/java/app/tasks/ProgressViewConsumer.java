/*
 * Applied to the player view during a progress tick. It updates the view's progress bar with the
 * captured position and duration, then passes the position and that view to onProgressChange on
 * the player's c field. requireNonNull throws on a null player before the view is touched.
 */
package app.tasks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import java.util.Objects;

public final class ProgressViewConsumer implements Consumer {
    public final com.smaato.sdk.video.vast.vastplayer.c_2 player;
    public final long durationMillis;
    public final long positionMillis;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        com.smaato.sdk.video.vast.vastplayer.c_2 c2Var = this.player;
        long j = this.positionMillis;
        long j2 = this.durationMillis;
        VideoPlayerView videoPlayerView = (VideoPlayerView) obj;
        Objects.requireNonNull(c2Var);
        videoPlayerView.updateProgressBar(j, j2);
        c2Var.c.onProgressChange(j, videoPlayerView);
    }

    public ProgressViewConsumer(com.smaato.sdk.video.vast.vastplayer.c_2 c2Var, long j, long j2) {
        this.player = c2Var;
        this.positionMillis = j;
        this.durationMillis = j2;
    }
}
