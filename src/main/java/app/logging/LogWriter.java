/*
 * Base for log sinks: it fixes a non-null threshold level at construction and leaves filtering and
 * output to subclasses.
 */
package app.logging;

import com.smaato.sdk.core.log.LogLevel;
import com.smaato.sdk.core.util.Objects;

public abstract class LogWriter {

    public final LogLevel level;

    public LogWriter(LogLevel level) {
        Objects.requireNonNull(level);
        this.level = level;
    }

    public abstract boolean isLoggable(LogLevel level);

    public abstract void print(LogLevel level, String tag, String msg);
}
