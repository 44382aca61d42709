package logging

import android.util.Log

/**
 * The second spelling of the log facade: the same lazy sink as [Logger2] under the tag "Logger",
 * plus the tag-and-text calls of the ad SDK classes.
 */
class Logger private constructor() {

    companion object : Logger2.LogSink("Logger") {
        @JvmField val INSTANCE: Companion = this
        @JvmField val logger: Companion = this
        @JvmField val logSink: Companion = this
        @JvmField val tree: Companion = this

        /** A sink that writes under [tag]. */
        @JvmStatic fun tag(tag: String): Logger2.LogSink = Logger2.LogSink(tag)

        @JvmStatic fun d(tag: String, message: String) = Log.d(tag, message)
        @JvmStatic fun debug(tag: String, message: String) = Log.d(tag, message)
        @JvmStatic fun debug(message: String) = Log.d("Logger", message)
        @JvmStatic fun info(tag: String, message: String) = Log.i(tag, message)
        @JvmStatic fun warn(tag: String, message: String) = Log.w(tag, message)
        @JvmStatic fun error(tag: String, message: String) = Log.e(tag, message)
    }
}
