package app.log

import java.io.FileFilter

/**
 * Names in HyperLogger.logDir: "logging" is the batch being written, "<millis>.zip" a zipped batch,
 * "upload_<millis>.zip" a batch waiting for the uploader.
 */
internal object LogFileFilter {
    /** Zipped batches that prepareUploads still has to mark with "upload_". */
    val pendingUploadFilter = FileFilter { it.isFile && it.name.endsWith(".zip") && !it.name.startsWith("upload_") }

    /** Batches marked for upload. */
    val uploadCandidateFilter = FileFilter { it.isFile && it.name.startsWith("upload_") }

    /** Every zipped batch; deleteExpiredLogs drops those older than expiredTimeMs. */
    val expiredFilter = FileFilter { it.isFile && it.name.endsWith(".zip") }
}
