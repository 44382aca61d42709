// Stand-in for the Mads ad SDK's ad helper (utils.AdUtils, not served): an ad needs preload data when it has no creative yet.
package utils;

import addata.AdData;

public final class AdUtils {
    public static boolean needsPreload(AdData adData) {
        return adData != null && adData.getCreativeData() == null;
    }
}
