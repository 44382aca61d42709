// Stands in for Glide's com.bumptech.glide.load.engine.DiskCacheStrategy. In this stand-in the disk cache holds
// downloaded http(s) data; the strategy says whether a load keeps it there.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(true);
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(false);
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(true);
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(false);
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(true);

    final boolean cachesData;

    private DiskCacheStrategy(boolean cachesData) {
        this.cachesData = cachesData;
    }

    public boolean isDataCacheable() {
        return cachesData;
    }
}
