/*
 * Polls the player on each repeat of a RepeatableAction and passes progress on only when the
 * position has moved. The current position is compared with the value last stored in h. On a
 * change, that value is stored and position and duration go to the object in e and to the view
 * weakly held in g.
 */
package app.tasks;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.RepeatableAction;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class ProgressTicker implements RepeatableAction.Listener {
    public final com.smaato.sdk.video.vast.vastplayer.c_2 player;

    @Override // com.smaato.sdk.video.utils.RepeatableAction.Listener
    public final void doAction() {
        com.smaato.sdk.video.vast.vastplayer.c_2 c2Var = this.player;
        long currentPositionMillis = c2Var.a.getCurrentPositionMillis();
        long j = c2Var.h;
        // An unchanged reading skips both notifications, so repeated ticks at one position cost a
        // single position query.
        if (currentPositionMillis != j) {
            c2Var.h = currentPositionMillis;
            long duration = c2Var.a.getDuration();
            Objects.onNotNull(c2Var.e, new ProgressConsumer(currentPositionMillis, duration));
            Objects.onNotNull((VideoPlayerView) c2Var.g.get(), new ProgressViewConsumer(c2Var, currentPositionMillis, duration));
        }
    }

    public ProgressTicker(com.smaato.sdk.video.vast.vastplayer.c_2 c2Var) {
        this.player = c2Var;
    }
}
