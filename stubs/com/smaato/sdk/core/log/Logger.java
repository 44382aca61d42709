// Stand-in for the Smaato SDK's Logger (not served): the SDK's log interface, only what the app calls.
package com.smaato.sdk.core.log;

public interface Logger {
    void error(LogDomain domain, String message, Object... args);

    void warning(LogDomain domain, String message, Object... args);
}
