/*
 * Turns a leave-application event from the ad view into an "open" / "adLeftApplication" event on
 * the contract listener, carrying the ad's URL.
 */
package ads.tracking;

import ads.contract.AdContract;
import ads.model.AdInfo;
import ads.ui.AdViewEvents;

public class LeftApplicationListener implements AdViewEvents.LeaveListener {
    public final AdContract.EventListener listener;
    public final AdInfo info;

    public LeftApplicationListener(AdContract.EventListener listener, AdInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void onLeftApplication() {
        // With no listener the event is dropped. A null info still sends the event, but with a
        // null URL.
        if (listener != null) {
            String url = info == null ? null : info.url;
            listener.onNext("open", "adLeftApplication", url);
        }
    }
}
