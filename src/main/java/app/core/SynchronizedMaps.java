/*
 * Returns a new HashMap wrapped so each call locks the wrapper; iterating still needs manual
 * locking.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SynchronizedMaps {

    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }
}
