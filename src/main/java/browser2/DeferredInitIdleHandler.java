/*
 * Idle-queue hook that calls setupWebView on the owning fragment once the message queue goes idle.
 */
package browser2;

import android.os.MessageQueue;

public final class DeferredInitIdleHandler implements MessageQueue.IdleHandler {

    public final BrowserFragment owner;

    public DeferredInitIdleHandler(BrowserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean queueIdle() {
        BrowserFragment fragment = owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setupWebView();
        // Returning false removes this handler after its first run.
        return false;
    }
}
