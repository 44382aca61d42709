// Stand-in for the Smaato SDK's LogDomain (not served): the area a log line belongs to.
package com.smaato.sdk.core.log;

public enum LogDomain { VAST, ADMOB }
