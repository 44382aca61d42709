/*
 * Holds three named threads for saving, zipping and sending logs, each created only on first
 * access.
 */
package app.logstore

import app.audio.extract.FileUtils

internal object LogThreads {

    val saveLogThread by lazy {
        FileUtils.createThread("thread-save-log")
    }

    val zipLogThread by lazy {
        FileUtils.createThread("thread-zip-log")
    }

    val sendLogThread by lazy {
        FileUtils.createThread("thread-send-log")
    }

}
