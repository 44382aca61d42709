/*
 * Runs one cleanup pass over disk logs. It deletes expired logs, then gzips the file that
 * dir.visitFiles returns for "full_", logs both sizes and deletes the source. When sendLogs is
 * set, it asks the tree to prepare uploads. Any exception ends the pass silently.
 */
package app.log

import files.gzip
import files.visitFiles
import logging.Logger2
import java.io.File

internal class CleanupFilesAction(
    private val tree: DiskLogTree,
    private val dir: File,
    private val sendLogs: Boolean,
) {
    suspend fun run() {
        try {
            tree.deleteExpiredLogs()
            // If either step returns null, the pass ends here, leaving the source file undeleted
            // and no uploads prepared.
            val file = dir.visitFiles("full_") ?: return
            val gzip = file.gzip() ?: return
            Logger2.sink.info("HyperLogger")
            Logger2.sink.log(GzipLogMessage(file, gzip))
            file.delete()
            if (sendLogs) {
                tree.prepareUploads()
            }
        } catch (t: Throwable) {
            // Errors during cleanup are ignored.
        }
    }

    class GzipLogMessage(
        private val source: File,
        private val target: File,
    ) : Function0<Any> {

        override fun invoke(): Any {
            return "gzip $source(${source.length()}) to $target(${target.length()})"
        }
    }
}
