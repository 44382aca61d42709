/*
 * Forwards one rewarded-ad event to a listener as a Consumer callback. The kind chosen at
 * construction picks the event: 0 reward, 1 started, 2 TTL expired, 3 closed, 4 loaded, and any
 * other value clicked.
 */
package rewarded.events;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;

public final class RewardEventDispatcher implements Consumer {
    public final EventListener listener;
    /**
     * Set once, so an instance reports only one kind of event.
     */
    public final int kind;

    public RewardEventDispatcher(EventListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void accept(Object rewardedInterstitialAd) {
        // Each branch casts the argument to RewardedInterstitialAd, so a non-null object of
        // another type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                this.listener.onAdReward((RewardedInterstitialAd) rewardedInterstitialAd);
                break;
            }
            case 1: {
                this.listener.onAdStarted((RewardedInterstitialAd) rewardedInterstitialAd);
                break;
            }
            case 2: {
                this.listener.onAdTTLExpired((RewardedInterstitialAd) rewardedInterstitialAd);
                break;
            }
            case 3: {
                this.listener.onAdClosed((RewardedInterstitialAd) rewardedInterstitialAd);
                break;
            }
            case 4: {
                this.listener.onAdLoaded((RewardedInterstitialAd) rewardedInterstitialAd);
                break;
            }
            default: {
                this.listener.onAdClicked((RewardedInterstitialAd) rewardedInterstitialAd);
                break;
            }
        }
    }
}
