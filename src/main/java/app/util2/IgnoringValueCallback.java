/*
 * A shared WebView callback that accepts a Boolean result and discards it, for calls that need a
 * callback but not the value.
 */
package app.util2;

import android.webkit.ValueCallback;

public final class IgnoringValueCallback implements ValueCallback<Boolean> {
    public static final IgnoringValueCallback INSTANCE = new IgnoringValueCallback();

    @Override
    public final void onReceiveValue(Boolean value) {
        Boolean result = (Boolean) value;
    }
}
