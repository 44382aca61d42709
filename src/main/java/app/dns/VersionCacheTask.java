/*
 * A Runnable that, when run, passes its VersionBasedDnsResourceCache to the static method b for
 * kind 0, or to c for any other kind number.
 */
package app.dns;

import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;

public final class VersionCacheTask implements Runnable {
    public final int kind;
    public final VersionBasedDnsResourceCache cache;

    public VersionCacheTask(VersionBasedDnsResourceCache cache, int kind) {
        this.kind = kind;
        this.cache = cache;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VersionBasedDnsResourceCache.b(cache);
                break;
            default:
                VersionBasedDnsResourceCache.c(cache);
        }
    }
}
