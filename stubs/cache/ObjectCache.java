// Stand-in for the Mads ad SDK's object cache (cache.ObjectCache, not served): objects handed between screens by key.
package cache;

import java.util.concurrent.ConcurrentHashMap;

public final class ObjectCache {
    private static final ConcurrentHashMap<String, Object> CACHE = new ConcurrentHashMap<>();

    public static void put(String key, Object value) {
        if (value == null) {
            CACHE.remove(key);
        } else {
            CACHE.put(key, value);
        }
    }

    public static Object get(String key) {
        return CACHE.get(key);
    }
}
