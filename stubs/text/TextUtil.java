// Stand-in for the device SDK's text helper (text.TextUtil, not served): a builder holding two joined parts.
package text;

public final class TextUtil {
    public static StringBuilder join(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
