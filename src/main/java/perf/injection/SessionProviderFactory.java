/*
 * Supplies the Firebase app, the traces transport provider or the SessionManager singleton, for
 * index 0, 1 and any other value respectively. The first two come from the shared ComponentHolder;
 * the SessionManager comes from getInstance and ignores the holder. Every result passes through
 * requireNonNull, so a null value throws NullPointerException at lookup.
 */
package perf.injection;

import com.google.firebase.perf.session.SessionManager;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;

import java.util.Objects;

public final class SessionProviderFactory implements javax.inject.Provider {
    public final ComponentHolder holder;
    public final int i;

    /**
     * All branches store the same holder; only get reads the index.
     */
    public SessionProviderFactory(ComponentHolder component, int index) {
        i = index;
        switch (index) {
            default:
                holder = component;
                return;
            case 1: holder = component;
                return;
            case 2: holder = component;
                return;
            case 3: break;
        }
        holder = component;
    }

    // The index chosen at construction decides which dependency is provided.
    @Override
    public Object get() {
        int n = i;
        // There is no separate case for 2, so indexes 2, 3, higher values and negatives all return
        // the SessionManager.
        if (n != 0) {
            if (n != 1) {
                return provideSessionManager(holder);
            }

            return provideTraces(holder);
        }
        return provideApplication(holder);
    }

    static FirebaseApp provideApplication(ComponentHolder holder) {
        FirebaseApp application = Objects.requireNonNull(holder.application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

    static Provider<TransportFactory> provideTraces(ComponentHolder holder) {
        // The provider is handed over unresolved, so TransportFactory is obtained only when the
        // caller asks the provider.
        Provider<TransportFactory> traces = Objects.requireNonNull(holder.traces, "Cannot return null from a non-@Nullable @Provides method");
        return traces;
    }

    static SessionManager provideSessionManager(ComponentHolder holder) {
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager = Objects.requireNonNull(sessionManager, "Cannot return null from a non-@Nullable @Provides method");
        return sessionManager;
    }
}
