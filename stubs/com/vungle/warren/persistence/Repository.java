// Stand-in for the Vungle SDK's repository (com.vungle.warren.persistence, not served): only what the app calls.
package com.vungle.warren.persistence;

import java.util.LinkedHashSet;
import java.util.Set;

/** Keeps the items saved to it in memory for the life of the process. */
public class Repository {
    private final Set<Object> items = new LinkedHashSet<>();

    public void save(Object item, SaveCallback callback, boolean runInBackground) {
        synchronized (items) {
            items.add(item);
        }
        if (callback != null) callback.onSaved();
    }

    public interface SaveCallback {
        void onSaved();
    }
}
