/*
 * Sends messages to Android's Log. Each newline-separated line is cut into pieces of at most 4000
 * characters, and below API 24 tags are shortened to 23 characters. isLoggable filters against the
 * threshold held in LogWriter, and convert maps the four LogLevel values to Log priorities.
 */
package app.logging;

import android.os.Build;
import android.util.Log;

import com.smaato.sdk.core.log.LogLevel;
import com.smaato.sdk.core.util.Objects;

public class AndroidLogWriter extends LogWriter {

    private static final int DEFAULT_LOG_CUT_SIZE = 4000;
    private static final int ANDROID_MAX_TAG_LENGTH_API23 = 23;
    private static final int ANDROID_TAG_LENGTH_CUT_OFF = 24;

    public AndroidLogWriter(LogLevel level) {
        super(level);
    }

    @Override
    public boolean isLoggable(LogLevel level) {
        // A level passes when it is declared at or after the writer's own level in LogLevel, so
        // the threshold level itself is included.
        Objects.requireNonNull(level);
        // compare enum's positions
        return level.ordinal() >= this.level.ordinal();
    }

    @Override
    public void print(LogLevel level, String tag, String msg) {
        Objects.requireNonNull(level);
        Objects.requireNonNull(tag);
        Objects.requireNonNull(msg);

        tag = normalizeLongTag(tag);

        int logSize = DEFAULT_LOG_CUT_SIZE;
        // Each pass handles one line, and i++ then skips its newline. For "ab\n\ncd" it prints
        // "ab", an empty string, then "cd". An empty msg prints nothing, and a trailing newline
        // adds no empty line.
        for (int i = 0, length = msg.length(); i < length; ) {
            int newline = msg.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                // A 9000-character line yields pieces of 4000, 4000 and 1000 characters.
                int end = Math.min(newline, i + logSize);
                String part = msg.substring(i, end);
                Log.println(convert(level), tag, part);
                i = end;
            } while (i < newline);
            i++;
        }
    }

    private static int convert(LogLevel logLevel) {
        switch (logLevel) {
            case DEBUG:
                return Log.DEBUG;
            case INFO:
                return Log.INFO;
            case WARNING:
                return Log.WARN;
            case ERROR:
                return Log.ERROR;
            default:
                throw new IllegalArgumentException("Unknown level: " + logLevel);
        }
    }

    private static String normalizeLongTag(String tag) {
        Objects.requireNonNull(tag);
        // Below API 24, a 30-character tag becomes its first 23 characters; from API 24 on, tags
        // pass through unchanged.
        if (Build.VERSION.SDK_INT < ANDROID_TAG_LENGTH_CUT_OFF && tag.length() > ANDROID_MAX_TAG_LENGTH_API23) {
            return tag.substring(0, ANDROID_MAX_TAG_LENGTH_API23);
        } else {
            return tag;
        }
    }
}
