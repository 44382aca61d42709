/*
 * Announces a video start to a VideoAdViewFactory.VideoPlayerListener with the captured duration
 * and volume, plus a PlayerModelAction built around the player model. Every accept call builds a
 * new PlayerModelAction, so each listener gets its own wrapper. java.util.Objects.requireNonNull
 * throws on a null model before the listener is called.
 */
package app.tasks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;

import java.util.Objects;

import lf.PlayerModelAction;

public final class VideoStartedConsumer implements Consumer {
    public final VastVideoPlayerModel model;
    public final float duration;
    public final float volume;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        VastVideoPlayerModel vastVideoPlayerModel = this.model;
        float f = this.duration;
        float f2 = this.volume;
        VideoAdViewFactory.VideoPlayerListener videoPlayerListener = (VideoAdViewFactory.VideoPlayerListener) obj;
        Objects.requireNonNull(vastVideoPlayerModel);
        videoPlayerListener.onVideoStarted(f, f2, new PlayerModelAction(vastVideoPlayerModel));
    }

    public VideoStartedConsumer(VastVideoPlayerModel vastVideoPlayerModel, float f, float f2) {
        this.model = vastVideoPlayerModel;
        this.duration = f;
        this.volume = f2;
    }
}
