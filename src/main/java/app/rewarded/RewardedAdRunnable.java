/*
 * Runnable that calls one of two static RewardedAdDelegate methods on the stored delegate, chosen
 * by type: 0 selects r, and any other value selects p.
 */
package app.rewarded;

import com.smaato.sdk.rewarded.view.RewardedAdDelegate;

public final class RewardedAdRunnable implements Runnable {
    public final int type;
    public final RewardedAdDelegate delegate;

    public RewardedAdRunnable(RewardedAdDelegate delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                RewardedAdDelegate.r(delegate);
                return;
            default:
                RewardedAdDelegate.p(delegate);
                return;
        }
    }
}
