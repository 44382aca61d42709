// Stand-in for the device SDK's run config (common.Config, not served): the build mode (0 release).
package common;

public final class Config {
    public static int mode = 0;
}
