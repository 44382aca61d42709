// Stands in for Play Core's obfuscated split-install error (com.google.android.play.core.internal): a runtime failure with a message.
package com.google.android.play.core.internal;

public class bp_2 extends RuntimeException {
    public bp_2(String message) {
        super(message);
    }

    public bp_2(String message, Throwable cause) {
        super(message, cause);
    }
}
