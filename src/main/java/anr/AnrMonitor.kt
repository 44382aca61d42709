/*
 * Watches a thread for stalls with two repeating tasks: tickTask stamps lastTickTime every second
 * on tickHandler, and checkTask on checkHandler compares the time since that stamp against 3000 ms
 * every second. When the gap is larger, checkTask hands off to the detector, an AnrMonitor2, under
 * its lock. It sets lastAnrTime and isAnrRunning, creates the detector's HandlerThread and log
 * writer if they are missing, writes a header and system info, and schedules anrCheckTask; once
 * ticks resume it calls stopPrint. Both handlers must be assigned before the tasks run, since they
 * are dereferenced with !!.
 */
package anr

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import logging.Logger2

class AnrMonitor {
    @Volatile
    var running: Boolean = false
    var tickHandler: Handler? = null
    var checkHandler: Handler? = null
    var handlerThread: HandlerThread? = null
    var monitorThread: Thread? = null

    /**
     * Creates one shared AnrMonitor lazily with double-checked locking; the Volatile field lets
     * threads that read it without the lock see the instance written inside it.
     */
    object SingletonHolder {
        @Volatile
        var instance: AnrMonitor? = null
            get() {
                if (field == null) {
                    synchronized(this) {
                        if (field == null) {
                            field = AnrMonitor()
                        }
                    }
                }
                return field
            }
    }

    @Volatile
    var lastTickTime: Long = 0
    var detector: AnrMonitor2? = null
    val tickTask: Runnable = object : Runnable {
        override fun run() {
            lastTickTime = SystemClock.elapsedRealtime()
            // Reposting keeps the stamp fresh only while tickHandler's thread is free to run
            // messages, so a blocked thread lets the gap grow.
            tickHandler!!.postDelayed(this, 1000L)
        }
    }

    // Starts dumping the watched thread once no heartbeat arrived for more than 3 seconds
    val checkTask: Runnable = object : Runnable {
        override fun run() {
            val tick = SystemClock.elapsedRealtime()
            if (tick - lastTickTime > 3000L) {
                Logger2.log {
                    "CheckAnr:: run: startPrint ${tick - lastTickTime}"
                }
                val monitor2 = detector
                if (monitor2 != null) {
                    synchronized(monitor2) {
                        // A new dump starts only when none is running and isUpload is false, so
                        // repeated late checks do not stack dumps.
                        if (!monitor2.isAnrRunning && !monitor2.isUpload) {
                            monitor2.lastAnrTime = SystemClock.elapsedRealtime()
                            monitor2.isAnrRunning = true
                            if (monitor2.handler == null) {
                                val thread = HandlerThread("Monitor_Main_Thread")
                                thread.start()
                                monitor2.handler = Handler(thread.looper)
                                monitor2.logWriter = AnrLogWriter(monitor2.filePath)
                                Logger2.log(StartPrintPathMessage(monitor2))
                            }
                            Logger2.log(StartPrintMessage)
                            monitor2.appendLog(
                                " >>>>>> start new ANR log <<<<<< "
                            )
                            monitor2.dumpSystemInfo()
                            monitor2.handler?.postDelayed(monitor2.anrCheckTask, monitor2.checkIntervalMs)
                        }
                    }
                }
            } else {
                Logger2.log {
                    "CheckAnr:: run: stopPrint ${tick - lastTickTime}"
                }
                detector?.stopPrint(true)
            }
            checkHandler!!.postDelayed(this, 1000L)
        }
    }

    object CloseCheckLog : () -> String {
        override fun invoke() = "CheckAnr:: closeCheck: "
    }

    @Synchronized
    fun stop() {
        Logger2.log(CloseCheckLog)
        checkHandler?.removeCallbacksAndMessages(null)
        tickHandler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        running = false
    }
}
