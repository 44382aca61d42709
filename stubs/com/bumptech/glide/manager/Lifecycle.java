// Stands in for Glide's com.bumptech.glide.manager.Lifecycle: something that tells listeners it started or stopped.
package com.bumptech.glide.manager;

public interface Lifecycle {
    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);
}
