/*
 * Immutable bundle of the Firebase app, the installations API and two lazy providers, passed to
 * PerfProviderFactory and SessionProviderFactory, which read its fields. Nothing here checks for
 * null; the factories do that when each value is provided.
 */
package perf.injection;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class ComponentHolder {
    public final FirebaseApp application;
    public final FirebaseInstallationsApi config;
    public final Provider<TransportFactory> traces;
    public final Provider<RemoteConfigComponent> metrics;

    public ComponentHolder(FirebaseApp application, FirebaseInstallationsApi config,
                           Provider<TransportFactory> traces, Provider<RemoteConfigComponent> metrics) {
        this.application = application;
        this.config = config;
        this.traces = traces;
        this.metrics = metrics;
    }
}
