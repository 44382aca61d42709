/*
 * Treats a volume of exactly 0.0f as muted and any other value as unmuted. The flag goes to the
 * view in the player's g field as a kind 3 MuteConsumer and to its e field as a kind 4
 * MuteConsumer.
 */
package app.tasks;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import ih.MuteConsumer;

public final class VolumeListener implements VideoPlayer.OnVolumeChangeListener {
    public final com.smaato.sdk.video.vast.vastplayer.c_2 player;

    @Override // com.smaato.sdk.video.vast.vastplayer.VideoPlayer.OnVolumeChangeListener
    public final void onVolumeChanged(float f) {
        boolean z = true;
        if (f != 0.0f) {
            z = false;
        }
        Objects.onNotNull((VideoPlayerView) this.player.g.get(), new MuteConsumer(z, 3));
        Objects.onNotNull(this.player.e, new MuteConsumer(z, 4));
    }

    public VolumeListener(com.smaato.sdk.video.vast.vastplayer.c_2 c2Var) {
        this.player = c2Var;
    }
}
