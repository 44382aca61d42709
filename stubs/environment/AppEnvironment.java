// Stand-in for the Mads ad SDK's environment check (environment.AppEnvironment, not served): no restricted environment is known.
package environment;

public final class AppEnvironment {
    public static boolean isRestricted() {
        return false;
    }
}
