// Stand-in for the Mads ad SDK's string helper (common.Strings, not served): joins two strings.
package common;

public final class Strings {
    public static String concat(String first, String second) {
        return first + second;
    }
}
