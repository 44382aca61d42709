/*
 * Handler on a HandlerThread's looper that passes each message to a MessageCallback held only
 * through a WeakReference, so the handler does not keep the callback reachable.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.WeakReference;

import messaging.MessageCallback;

public class WeakRefHandler extends Handler implements PooledHandler {
    public WeakReference callbackRef;
    public final HandlerThread thread;

    public WeakRefHandler(HandlerThread handlerThread, MessageCallback callback) {
        super(handlerThread.getLooper());
        this.thread = handlerThread;
        this.callbackRef = new WeakReference<MessageCallback>(callback);
    }

    /**
     * Drops the message when the reference is null, the callback was cleared or collected, or the
     * message is null.
     */
    @Override
    public void handleMessage(Message message) {
        WeakReference callbackReference = this.callbackRef;
        if (callbackReference != null) {
            MessageCallback callback = (MessageCallback) callbackReference.get();
            if ((callback != null) && (message != null)) {
                callback.onMessage(message);
            }
        }
    }

}
