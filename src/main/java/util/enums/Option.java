/*
 * Option constants with enabled and strict flags; VALUES lists them by first constructor argument,
 * 0 to 4. Only the entry built with 1 is strict, and PLAIN alone is disabled.
 */
package util.enums;

public class Option {
    public static final Option DEFAULT = new Option(0, true, false);
    public static final Option PLAIN = new Option(2, false, false);
    public static final Option SECURE = new Option(3, true, false);
    public static final Option CUSTOM = new Option(4, true, false);
    public static final Option[] VALUES = new Option[]{
            DEFAULT, new Option(1, true, true), PLAIN, SECURE, CUSTOM
    };

    public final boolean enabled;
    public final boolean strict;

    public Option(int ordinal, boolean enabled, boolean strict) {
        this.enabled = enabled;
        this.strict = strict;
    }
}
