// Stand-in for the maker's ad SDK core (com.brivatix.ads, not served): only what the app calls.
package com.brivatix.ads;

public class AdError {
    public static final AdError AD_EXPIRED = new AdError(1002, "The ad has expired");
    public static final AdError EXPIRED_ERROR = AD_EXPIRED;

    private final int errorCode;
    private final String message;

    public AdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }

    public String getMessage() { return message; }

    @Override
    public String toString() {
        return "AdError{" + errorCode + ", " + message + "}";
    }
}
