/*
 * Shows a VAST element view with an animation and then schedules it to be hidden. It uses the
 * configured duration when that is positive and otherwise the time left until the presenter's end
 * time. A shared flag on the presenter keeps the hide task from being posted more than once.
 */
package video.vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import app.richmedia.callbacks.MainFragment;

public final class VastShowConsumer implements Consumer<VastElementView> {

    public final ElementShowController presenter;
    public final long startTime;

    public VastShowConsumer(ElementShowController presenter, long startTime) {
        this.presenter = presenter;
        this.startTime = startTime;
    }

    @Override
    public void accept(VastElementView vastElementView) {
        presenter.viewAnimator.showWithAnim(vastElementView);
        // For example, a duration of 0 with endTime 5000 and startTime 2000 gives 3000 ms. A
        // result of 0 or less schedules no hide.
        long showDuration = presenter.config.duration > 0
                ? presenter.config.duration
                : (presenter.endTime - startTime);
        if (showDuration > 0) {
            MainFragment delayedTask = new MainFragment(presenter);
            // The delayed task is posted only once
            if (!presenter.hideScheduled) {
                presenter.hideScheduled = true;
                presenter.handler.postDelayed(delayedTask, showDuration);
            }
        }
    }
}
