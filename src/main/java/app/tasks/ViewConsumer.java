/*
 * Bundles six small callbacks behind one Consumer. Each constructor fixes kind by its argument
 * type and keeps the argument in target, and accept casts both target and the consumed object
 * according to kind. Kind 0 attaches a player view, kind 1 forwards the player's duration and
 * volume, kind 2 forwards a touch position, kinds 3 and 4 pass to static helpers, and kind 5 hides
 * a view with an animation. The consumed object must match the kind, or the cast throws
 * ClassCastException.
 */
package app.tasks;

import android.view.MotionEvent;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ViewConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                com.smaato.sdk.video.vast.vastplayer.c_2 c2Var = (com.smaato.sdk.video.vast.vastplayer.c_2) this.target;
                VideoPlayerView videoPlayerView = (VideoPlayerView) obj;
                Objects.requireNonNull(c2Var);
                // The view is held only through a WeakReference, so progress and volume code that
                // later reads g gets null once the view has been collected.
                c2Var.g = new WeakReference<>(videoPlayerView);
                videoPlayerView.setVideoPlayerPresenter(c2Var);
                // The icon shows muted only when the volume is exactly 0.0f; any other value,
                // however small, shows unmuted.
                if (c2Var.a.getCurrentVolume() == 0.0f) {
                    z = true;
                }
                videoPlayerView.changeMuteIcon(z);
                return;
            case 1:
                VideoPlayer videoPlayer = (VideoPlayer) this.target;
                ((com.smaato.sdk.video.vast.vastplayer.c_2.b_2) obj).g(videoPlayer.getDuration(), videoPlayer.getCurrentVolume());
                return;
            case 2:
                MotionEvent motionEvent = (MotionEvent) this.target;
                com.smaato.sdk.video.vast.vastplayer.c_2 c2Var2 = (com.smaato.sdk.video.vast.vastplayer.c_2) obj;
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // The touch coordinates become a kind 1 StartConsumer, which is applied to the e
                // field of the consumed object.
                com.smaato.sdk.core.util.Objects.onNotNull(c2Var2.e, new StartConsumer(x, y, 1));
                return;
            case 3:
                SystemMediaPlayer.a((SystemMediaPlayer) this.target, (VideoPlayer.OnVolumeChangeListener) obj);
                return;
            case 4:
                VastElementView.e((VastElementView) this.target, (VastElementPresenter) obj);
                return;
            default:
                ((AnimationHelper) this.target).hideWithAnim((VastElementView) obj);
                return;
        }
    }

    public ViewConsumer(MotionEvent motionEvent) {
        this.kind = 2;
        this.target = motionEvent;
    }

    public ViewConsumer(AnimationHelper animationHelper) {
        this.kind = 5;
        this.target = animationHelper;
    }

    public ViewConsumer(VideoPlayer videoPlayer) {
        this.kind = 1;
        this.target = videoPlayer;
    }

    public ViewConsumer(com.smaato.sdk.video.vast.vastplayer.c_2 c2Var) {
        this.kind = 0;
        this.target = c2Var;
    }

    public ViewConsumer(SystemMediaPlayer systemMediaPlayer) {
        this.kind = 3;
        this.target = systemMediaPlayer;
    }

    public ViewConsumer(VastElementView vastElementView) {
        this.kind = 4;
        this.target = vastElementView;
    }
}
