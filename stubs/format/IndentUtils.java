// Stand-in for the ad SDK's string helper (format.IndentUtils, not served): appends the last value and the closing character.
package format;

public final class IndentUtils {
    public static String appendClosing(StringBuilder sb, String value, char closing) {
        return sb.append(value).append(closing).toString();
    }
}
