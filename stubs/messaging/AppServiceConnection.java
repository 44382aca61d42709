// Stand-in for Firebase Messaging's internal service connection (firebase-messaging, not served),
// as named by the app's merged soldedex.EventTaskListener.
package messaging;

public final class AppServiceConnection {
    /** A request waiting on the bound service; finish marks it done. */
    public static final class PendingRequest {
        public boolean finished;

        public void finish() {
            finished = true;
        }
    }
}
