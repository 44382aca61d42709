package logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The second spelling of the log facade: the same lazy sink as [Logger2] under the tag "Logger",
 * plus the tag-and-text calls of the ad SDK classes.
 */
class Logger private constructor() {

    /** A further destination of the facade's lines, planted with [plant]. */
    abstract class Tree {
        open fun isLoggable(tag: String?, priority: Int): Boolean = true
        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)
    }

    /** A tree that writes to android.util.Log. */
    class LogcatTree : Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            Log.println(priority, tag, if (t == null) message else message + "\n" + Log.getStackTraceString(t))
        }
    }

    companion object : Logger2.LogSink("Logger") {
        @JvmField val INSTANCE: Companion = this
        @JvmField val logger: Companion = this
        @JvmField val logSink: Companion = this
        @JvmField val tree: Companion = this

        internal val forest = CopyOnWriteArrayList<Tree>()

        val treeCount: Int get() = forest.size

        @JvmStatic fun plant(tree: Tree) {
            forest.add(tree)
        }

        /** A sink that writes under [tag]. */
        @JvmStatic fun tag(tag: String): Logger2.LogSink = Logger2.LogSink(tag)

        @JvmStatic fun d(tag: String, message: String) = Logger2.LogSink(tag).d { message }
        @JvmStatic fun debug(tag: String, message: String) = Logger2.LogSink(tag).debug { message }
        @JvmStatic fun debug(message: String) = debug { message }
        @JvmStatic fun info(tag: String, message: String) = Logger2.LogSink(tag).info(message)
        @JvmStatic fun warn(tag: String, message: String) = Logger2.LogSink(tag).warn { message }
        @JvmStatic fun error(tag: String, message: String) = Logger2.LogSink(tag).error { message }
    }
}
