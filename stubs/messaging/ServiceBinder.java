// Stand-in for Firebase Messaging's internal service binder (firebase-messaging, not served),
// as named by the app's merged soldedex.EventTaskListener: the last binder result code.
package messaging;

public final class ServiceBinder {
    public static int code;
}
