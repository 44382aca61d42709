// Stand-in for the ad SDK's string helper (builders.StringBuilders, not served): a StringBuilder seeded with a prefix.
package builders;

public final class StringBuilders {
    public static StringBuilder create(String prefix) {
        return new StringBuilder(prefix);
    }
}
