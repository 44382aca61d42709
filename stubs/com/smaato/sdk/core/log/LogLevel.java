// Stand-in for the Smaato SDK (not served): only what the app calls; no ads are fetched.
package com.smaato.sdk.core.log;

public enum LogLevel { DEBUG, INFO, WARNING, ERROR }
