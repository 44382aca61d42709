// Stand-in for the Mads ad SDK's banner contract (adcore.IBannerAd, not served).
package adcore;

import android.view.View;

public interface IBannerAd {
    View getAdView();
}
