// Stands in for the messaging library's handler callback (not served): the one member app.core.WeakRefHandler calls.
package messaging;

import android.os.Message;

public interface MessageCallback {
    void onMessage(Message message);
}
