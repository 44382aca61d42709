/*
 * Appends the number, then the separator, and returns the builder's whole contents.
 */
package util;

public final class BuilderUtils {

    public static String appendAndGet(StringBuilder sb, int number, char separator) {
        sb.append(number);
        sb.append(separator);
        return sb.toString();
    }
}
