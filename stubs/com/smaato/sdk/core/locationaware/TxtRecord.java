// Stand-in for the Smaato SDK (not served): only what the app calls; no ads are fetched.
package com.smaato.sdk.core.locationaware;

/** A DNS TXT record: its text and time to live. */
public abstract class TxtRecord {
    public abstract String data();

    public abstract int ttl();
}
