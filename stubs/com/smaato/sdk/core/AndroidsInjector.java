// Stand-in for the Smaato SDK's AndroidsInjector (not served): the SDK's injector is never set up here
// (the SDK is not served), so it holds nothing to inject and @Inject fields stay as they are.
package com.smaato.sdk.core;

public final class AndroidsInjector {
    private AndroidsInjector() {
    }

    public static void injectStatic(Class<?> target) {
    }
}
