// Stand-in for the ad SDK's string helper (append.StringAppender, not served): appends a value, its closing quote and what follows.
package append;

public final class StringAppender {
    public static StringBuilder appendQuoted(StringBuilder sb, String value, char quote, String next) {
        return sb.append(value).append(quote).append(next);
    }
}
