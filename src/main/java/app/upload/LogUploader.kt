package app.upload

import java.io.File

/**
 * Custom upload of one finished log batch (LoggerConfig.logUploader); HyperLogger hands it each
 * "upload_" file in turn. The uploader removes or renames the file once it is sent.
 */
interface LogUploader {
    fun upload(file: File)
}
