// Stand-in for Firebase Remote Config's ConfigUpdateListener (com.google.firebase:firebase-config,
// not served). Offline no real-time update arrives, so it is never called.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
