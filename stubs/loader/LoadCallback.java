// Stand-in for the Mads ad SDK's preload callback (loader.LoadCallback, not served): the rewarded loader a preload answers to.
package loader;

public class LoadCallback {
    public final RewardedLoader loader;

    public LoadCallback(RewardedLoader loader) {
        this.loader = loader;
    }
}
