/*
 * Consumer that receives an EventListener and hands it, together with the stored notifications
 * object, to one of six static methods on RewardedAdEventListenerNotifications. The method is
 * chosen by the kind fixed at construction: kinds 0 through 4 each have their own method, and
 * every other value takes the default one.
 */
package rewarded.events;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;

public final class RewardedAdNotifier implements Consumer {
    public final RewardedAdEventListenerNotifications notifications;
    /**
     * Set only in the constructor, so an instance always calls the same method.
     */
    public final int kind;


    public RewardedAdNotifier(RewardedAdEventListenerNotifications rewardedAdEventListenerNotifications, int n) {
        this.kind = n;
        this.notifications = rewardedAdEventListenerNotifications;
    }

    @Override
    public final void accept(Object object) {
        // Each branch casts the accepted object to EventListener, so a non-null object of another
        // type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                RewardedAdEventListenerNotifications.a(this.notifications, (EventListener) object);
                break;
            }
            case 1: {
                RewardedAdEventListenerNotifications.i(this.notifications, (EventListener) object);
                break;
            }
            case 2: {
                RewardedAdEventListenerNotifications.b(this.notifications, (EventListener) object);
                break;
            }
            case 3: {
                RewardedAdEventListenerNotifications.g(this.notifications, (EventListener) object);
                break;
            }
            case 4: {
                RewardedAdEventListenerNotifications.e(this.notifications, (EventListener) object);
                break;
            }
            default: {
                RewardedAdEventListenerNotifications.c(this.notifications, (EventListener) object);
                break;
            }
        }
    }
}
