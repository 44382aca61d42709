/*
 * Puts one string under the given key into a new Bundle.
 */
package app.core;

import android.os.Bundle;

public final class BundleUtils {
    public static Bundle createBundle(String key, String value) {
        Bundle data = new Bundle();
        data.putString(key, value);
        return data;
    }
}
