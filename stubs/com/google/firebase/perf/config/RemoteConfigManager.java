// Stand-in for Firebase Performance Monitoring's RemoteConfigManager (com.google.firebase:firebase-perf,
// not served): the process-wide instance; no settings are fetched.
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
