package logging

import android.util.Log

/**
 * The app's log facade. A message is passed as a function and is built only when the line is
 * written to android.util.Log. Kotlin callers use the companion ([Logger2] itself is a [LogSink]);
 * Java callers reach the same sink through Companion, INSTANCE and the named fields below.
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
        fun debug(message: () -> Any?) = write(Log.DEBUG, message)
        fun i(message: () -> Any?) = write(Log.INFO, message)
        fun info(message: () -> Any?) = write(Log.INFO, message)
        fun info(message: String) = write(Log.INFO) { message }
        fun e(message: () -> Any?) = write(Log.ERROR, message)
        fun error(message: () -> Any?) = write(Log.ERROR, message)

        /** Event messages (LogEventMessage) go to the log like any other line. */
        fun post(message: () -> Any?) = log(message)
        fun logEvent(message: () -> Any?) = log(message)

        protected fun write(priority: Int, message: () -> Any?) {
            Log.println(priority, tag, message().toString())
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
