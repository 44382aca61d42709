// Stand-in for Firebase Performance Monitoring's SessionManager (com.google.firebase:firebase-perf,
// not served): the process-wide instance; no sessions are traced.
package com.google.firebase.perf.session;

public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
