/*
 * Routes state-machine transitions to one of three targets. The constructor overload fixes kind: 0
 * for MraidInteractor, 1 for VastVideoPlayerPresenter, 2 for SystemMediaPlayer. onStateChanged
 * casts the target and both states back to the types that target's static handler expects.
 */
package app.richmedia.callbacks;

import com.smaato.sdk.core.util.Metadata;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.vastplayer.MediaPlayerState;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;

public final class StateChangeListener implements StateMachine.Listener {
    public final int kind;
    /**
     * Stored as Object so one field serves all three target types; kind records which cast is
     * valid.
     */
    public final Object target;

    public StateChangeListener(MraidInteractor target) {
        kind = 0;
        this.target = target;
    }

    public StateChangeListener(VastVideoPlayerPresenter target) {
        kind = 1;
        this.target = target;
    }

    public StateChangeListener(SystemMediaPlayer target) {
        kind = 2;
        this.target = target;
    }

    @Override
    public final void onStateChanged(Object state, Object state2, Metadata metadata) {
        // Only the constructors set kind, to 0, 1 or 2, so the default branch is reached only for
        // SystemMediaPlayer targets. Both states must be of the target's state type, or the cast
        // throws.
        switch (kind) {
            case 0: {
                MraidInteractor.l((MraidInteractor) target, (MraidStateMachineFactory.State) state, (MraidStateMachineFactory.State) state2, metadata);
                break;
            }
            case 1: {
                VastVideoPlayerPresenter.a((VastVideoPlayerPresenter) target, (com.smaato.sdk.video.vast.vastplayer.b_2) state, (com.smaato.sdk.video.vast.vastplayer.b_2) state2, metadata);
                break;
            }
            default: {
                SystemMediaPlayer.g((SystemMediaPlayer) target, (MediaPlayerState) state, (MediaPlayerState) state2, metadata);
                break;
            }
        }
    }
}
