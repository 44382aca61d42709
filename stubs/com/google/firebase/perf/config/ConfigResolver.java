// Stand-in for Firebase Performance Monitoring's ConfigResolver (com.google.firebase:firebase-perf,
// not served): the process-wide instance; no settings are resolved.
package com.google.firebase.perf.config;

public final class ConfigResolver {
    private static final ConfigResolver INSTANCE = new ConfigResolver();

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }
}
