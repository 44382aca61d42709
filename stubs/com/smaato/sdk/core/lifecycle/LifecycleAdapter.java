// Stand-in for the Smaato SDK's LifecycleAdapter (not served): a lifecycle its holder drives by hand (resume, destroy).
package com.smaato.sdk.core.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleAdapter implements LifecycleOwner {
    private final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

    /** source: the object whose lifecycle this is. */
    public LifecycleAdapter(Object source) {
        registry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public void onResume() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public void onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}
