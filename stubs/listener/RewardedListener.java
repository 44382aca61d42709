// Stand-in for the Mads ad SDK's rewarded callbacks (listener.RewardedListener, not served).
package listener;

import com.brivatix.ads.AdError;

public interface RewardedListener {
    void onLoaded();

    void onLoadFailed(AdError error);

    void onShown();

    void onShowError(AdError error);

    void onClicked();

    void onUserEarnedReward();

    void onClose();
}
