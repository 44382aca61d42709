// Stand-in for the Mads ad SDK's wake-up stats switch (stats.WakeUpStats, not served): off, and the first-worker flag.
package stats;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WakeUpStats {
    public static volatile boolean enabled;
    public static final AtomicBoolean coldBoot = new AtomicBoolean(false);
}
