// Stand-in for the device SDK's text helper (format.Formats, not served): the three parts joined in order.
package format;

public final class Formats {
    public static String format(String first, String second, String third) {
        return first + second + third;
    }
}
