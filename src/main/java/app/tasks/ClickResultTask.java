/*
 * Relays a click outcome to the presenter that encloses the given listener. Kind 0 calls
 * onClickSuccess, and any other kind calls onClickFailure; the task keeps no state beyond its two
 * fields.
 */
package app.tasks;

import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$b;

public final class ClickResultTask implements Runnable {
    public final int kind;
    public final VastVideoPlayerPresenter$b listener;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.listener.this$0.onClickSuccess();
                return;
            default:
                this.listener.this$0.onClickFailure();
                return;
        }
    }

    public ClickResultTask(VastVideoPlayerPresenter$b vastVideoPlayerPresenter$b, int i) {
        this.kind = i;
        this.listener = vastVideoPlayerPresenter$b;
    }
}
