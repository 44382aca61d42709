/*
 * Supplies one performance-monitoring dependency per instance, with the index picking which.
 * Values taken from the ComponentHolder are returned as stored. ConfigResolver and
 * RemoteConfigManager come from their own getInstance singletons and ignore the holder. Each path
 * throws NullPointerException with a fixed message when the value is null, so a missing dependency
 * fails at lookup.
 */
package perf.injection;

import com.google.firebase.perf.config.RemoteConfigManager;

import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Objects;

/**
 * Provides one dependency chosen by the index: 0 gives ConfigResolver, 1 the config source, 2 the
 * RemoteConfigManager singleton, and any other value the deferred metrics.
 */
public final class PerfProviderFactory implements javax.inject.Provider {
    public final ComponentHolder holder;
    public final int i;

    /**
     * Every branch stores the same holder; only get reads the index.
     */
    public PerfProviderFactory(ComponentHolder componentHolder, int index) {
        this.i = index;
        switch (index) {
            default:
                this.holder = componentHolder;
                return;
            case 1: this.holder = componentHolder; return;
            case 2: this.holder = componentHolder; return;
            case 3: break;
        }
        this.holder = componentHolder;
    }

    // The index chosen at construction decides which dependency is provided.
    @Override
    public Object get() {
        // Example: index 2 fails the first two tests and returns
        // RemoteConfigManager.getInstance().
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    return config2(holder);
                }
                return provideMetrics(holder);
            }

            return provideConfig(holder);
        }
        return providePerfSettings(holder);
    }

    static RemoteConfigManager config2(ComponentHolder componentHolder) {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        // requireNonNull returns its argument when it is non-null and otherwise throws
        // NullPointerException carrying this message.
        RemoteConfigManager checkedManager = Objects.requireNonNull(remoteConfigManager, "Cannot return null from a non-@Nullable @Provides method");
        return checkedManager;
    }

    static FirebaseInstallationsApi provideConfig(ComponentHolder componentHolder) {
        // The field named config holds the FirebaseInstallationsApi given to ComponentHolder.
        FirebaseInstallationsApi configSource = Objects.requireNonNull(componentHolder.config, "Cannot return null from a non-@Nullable @Provides method");
        return configSource;
    }

    static Provider<RemoteConfigComponent> provideMetrics(ComponentHolder componentHolder) {
        // The provider itself is returned, not its value, so RemoteConfigComponent is fetched only
        // when the caller asks the provider.
        Provider<RemoteConfigComponent> metrics = Objects.requireNonNull(componentHolder.metrics, "Cannot return null from a non-@Nullable @Provides method");
        return metrics;
    }

    static ConfigResolver providePerfSettings(ComponentHolder componentHolder) {
        ConfigResolver settings = Objects.requireNonNull(ConfigResolver.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
        return settings;
    }
}
