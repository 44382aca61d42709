/*
 * Runs a view-state change on the presenter that encloses the given listener. Kind 0 first sends
 * the CLICKED event to the presenter's state machine and then applies
 * CallbackDispatcher.PROGRESS_HIDE to the ad player view. Any other kind only applies
 * ShutdownDispatcher.HIDE_PROGRESS_ACTION. The view is fetched from vastVideoPlayerViewReference
 * at run time, so kind 0 sends the state event even when no view is returned.
 */
package app.tasks;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$c;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import app.richmedia.callbacks.CallbackDispatcher;
import app.dispatch.ShutdownDispatcher;

public final class ViewStateTask implements Runnable {
    public final int kind;
    public final VastVideoPlayerPresenter$c listener;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.listener.this$0.vastVideoPlayerStateMachine.onEvent(com.smaato.sdk.video.vast.vastplayer.a_2.CLICKED);
                Objects.onNotNull((VastVideoAdPlayerView) this.listener.this$0.vastVideoPlayerViewReference.get(), CallbackDispatcher.PROGRESS_HIDE);
                return;
            default:
                Objects.onNotNull((VastVideoAdPlayerView) this.listener.this$0.vastVideoPlayerViewReference.get(), ShutdownDispatcher.HIDE_PROGRESS_ACTION);
                return;
        }
    }

    public ViewStateTask(VastVideoPlayerPresenter$c vastVideoPlayerPresenter$c, int i) {
        this.kind = i;
        this.listener = vastVideoPlayerPresenter$c;
    }
}
