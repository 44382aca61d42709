/*
 * Declares the operations an App Set ID source offers: an asynchronous token fetch with a
 * callback, state checks, consent control and configuration values.
 */
package app.appset;

import callback.ResultCallback;
import config.BundleBuilder;

public interface AppSetIdSource {
    void fetchToken(ResultCallback<String> fetchTask);
    boolean isReady();
    void setConsentEnabled(boolean enable);
    String getUserAgent();
    boolean isEnabled();
    String getVersion();
    String getRegion();
    BundleBuilder getConfig();
    boolean isPremium();
    boolean isDebug();
    boolean isLoaded();
    double getTimeout();
}
