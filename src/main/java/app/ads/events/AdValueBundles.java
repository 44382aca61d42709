/*
 * Writes an ad value divided by the given divisor, plus the AdValue's currency code, into a Bundle
 * under caller-chosen keys.
 */
package app.ads.events;

import android.os.Bundle;

import com.google.android.gms.ads.AdValue;

public final class AdValueBundles {
    public static void putValueAndCurrency(float value, float divisor, Bundle bundle, String valueKey, AdValue adValue, String currencyKey) {
        bundle.putFloat(valueKey, value / divisor);
        bundle.putString(currencyKey, adValue.getCurrencyCode());
    }
}
