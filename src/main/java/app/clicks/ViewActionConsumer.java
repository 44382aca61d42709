/*
 * Binds a View to one of three actions chosen by kind, so the pair can be handed out as a Consumer
 * and run later against whatever object is accepted.
 */
package app.clicks;

import android.view.View;

import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;

public final class ViewActionConsumer implements Consumer {
    public final int kind;

    public final View view;

    public ViewActionConsumer(View view, int kind) {
        this.kind = kind;

        this.view = view;
    }

    @Override
    public final void accept(Object o) {
        // Kind 0 expects an OnClickListener; kind 1 and every other kind expect a
        // ViewabilityTracker but go to different OMTrackingRemoteSource methods (a for 1, b
        // otherwise).
        switch (kind) {
            default:
                ViewabilityTracker tracker = (ViewabilityTracker) o;

                OMTrackingRemoteSource.b(view, tracker);
                break;
            case 0:
                android.view.View.OnClickListener listener = (android.view.View.OnClickListener) o;

               ImageAdContentView.a(view, listener);

                break;
            case 1:
                ViewabilityTracker tracker2 = (ViewabilityTracker) o;

                OMTrackingRemoteSource.a(view, tracker2);
                break;
        }
    }
}
