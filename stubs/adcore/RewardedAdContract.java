// Stand-in for the Mads ad SDK's rewarded contract (adcore.RewardedAdContract, not served).
package adcore;

public interface RewardedAdContract {
    void show();
}
