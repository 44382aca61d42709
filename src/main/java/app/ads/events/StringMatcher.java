/*
 * Tests objects against one stored string, with kind choosing the comparison, and can also pass
 * that string to s4.a_2.D through apply. Kinds 1, 4 and 5 defer to static checks on the banner,
 * interstitial and rewarded CSM loaders. Kind 3 defers to VersionBasedDnsResourceCache.a with a
 * Map. Kind 2 uses exact equality, and every other kind uses case-insensitive equality.
 */
package app.ads.events;

import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.banner.model.csm.BannerCsmAdLoader;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;

import java.util.Map;

public final class StringMatcher implements q.a_2, Predicate {
    public final int kind;
    public final String matchValue;

    /**
     * Every branch stores value unchanged, so kind only affects test.
     */
    public StringMatcher(String value, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.matchValue = value;
                return;
            case 2:
                this.matchValue = value;
                return;
            case 3:
                this.matchValue = value;
                return;
            case 4:
                this.matchValue = value;
                return;
            case 5:
                this.matchValue = value;
                return;
            case 6:
                this.matchValue = value;
                return;
            default:
                this.matchValue = value;
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        // Example: with matchValue "Banner", kind 2 rejects "banner" while kind 6 or 0 accepts it.
        // A null matchValue throws NullPointerException on kind 2 and on the default path.
        switch (this.kind) {
            case 1:
                return BannerCsmAdLoader.b(this.matchValue, (SMABannerNetworkEvent) obj);
            case 2:
                return this.matchValue.equals((String) obj);
            case 3:
                return VersionBasedDnsResourceCache.a(this.matchValue, (Map) obj);
            case 4:
                return InterstitialCsmAdLoader.c(this.matchValue, (SMAInterstitialNetworkEvent) obj);
            case 5:
                return RewardedCsmAdLoader.c(this.matchValue, (SMARewardedNetworkEvent) obj);
            default:
                return this.matchValue.equalsIgnoreCase((String) obj);
        }
    }

    /**
     * apply ignores kind and always returns null.
     */
    @Override
    public Object apply(Object obj) {
        String value = this.matchValue;
        ((s4.a_2) obj).D(value);
        return null;
    }
}
