/*
 * A Runnable that, when run, passes its ExpirationBasedDnsResourceCache to the static method a for
 * kind 0, or to b for any other kind number.
 */
package app.dns;

import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;

public final class ExpirationCacheTask implements Runnable {
    public final int kind;
    public final ExpirationBasedDnsResourceCache cache;

    public ExpirationCacheTask(ExpirationBasedDnsResourceCache cache, int kind) {
        this.kind = kind;
        this.cache = cache;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ExpirationBasedDnsResourceCache.a(cache);
                break;
            default:
                ExpirationBasedDnsResourceCache.b(cache);
        }
    }
}
