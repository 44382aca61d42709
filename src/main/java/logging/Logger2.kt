package logging

import android.util.Log

/**
 * The app's log facade. A message is passed as a function and is built only when the line is
 * written to android.util.Log. Kotlin callers use the companion ([Logger2] itself is a [LogSink]);
 * Java callers reach the same sink through Companion, INSTANCE and the named fields below.
 * Trees planted in [Logger] (e.g. the disk log) get each line as well.
 */
class Logger2 private constructor() {

    /** A printer of lazy messages. */
    interface Printer {
        fun log(message: () -> Any?)
    }

    /** Writes lazy messages to android.util.Log under [tag], at the level each member names. */
    open class LogSink(private val tag: String) : Printer {
        override fun log(message: () -> Any?) = write(Log.DEBUG, message)
        fun d(message: () -> Any?) = write(Log.DEBUG, message)
        fun d(t: Throwable, message: () -> Any?) = write(Log.DEBUG, message, t)
        fun debug(message: () -> Any?) = write(Log.DEBUG, message)
        fun i(message: () -> Any?) = write(Log.INFO, message)
        fun info(message: () -> Any?) = write(Log.INFO, message)
        fun info(message: String) = write(Log.INFO, { message })
        fun warn(message: () -> Any?) = write(Log.WARN, message)
        fun e(message: () -> Any?) = write(Log.ERROR, message)
        fun error(message: () -> Any?) = write(Log.ERROR, message)

        /** Event messages (LogEventMessage) go to the log like any other line. */
        fun post(message: () -> Any?) = log(message)
        fun logEvent(message: () -> Any?) = log(message)
        fun track(message: () -> Any?) = log(message)
        fun report(message: () -> Any?) = log(message)

        /** The line goes to android.util.Log and to every tree planted in [Logger] that takes it. */
        protected fun write(priority: Int, message: () -> Any?, t: Throwable? = null) {
            val text = message().toString()
            Log.println(priority, tag, if (t == null) text else text + "\n" + Log.getStackTraceString(t))
            for (tree in Logger.forest) {
                if (tree.isLoggable(tag, priority)) tree.log(priority, tag, text, t)
            }
        }
    }

    /** Lines of the ad plumbing, under their own tag. */
    object Advert : LogSink("Advert") {
        fun logd(message: () -> Any?) = log(message)
    }

    companion object : LogSink("Logger2") {
        @JvmField val INSTANCE: Companion = this
        @JvmField val instance: Companion = this
        @JvmField val sink: Companion = this
        @JvmField val logger: Companion = this
        @JvmField val printer: Companion = this
        @JvmField val DEFAULT: Companion = this
    }
}
