// Stand-in for the Mads ad SDK's interstitial contract (adcore.IInterstitialAd, not served).
package adcore;

public interface IInterstitialAd {
    void show();
}
