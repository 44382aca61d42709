/*
 * Exposes a single method to JavaScript in a WebView and hands each action string it receives to a
 * Java listener.
 */
package ads.tracking;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class JavascriptBridge {
    public ActionListener listener;

    public JavascriptBridge(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * The annotation is what lets page scripts call this method once the object is added as a
     * WebView JavaScript interface.
     */
    @JavascriptInterface
    public void performAction(String action) {
        // Logs every action before forwarding it.
        Log.d("JavascriptBridge", "actionClicked(" + action + ")");
        listener.onAction(action);
    }

    public interface ActionListener {
        void onAction(String action);
    }

}
