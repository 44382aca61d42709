/*
 * Deletes the dialog's item download task through the DownloadHelper bound to the dialog's
 * context.
 */
package app.dialog2

import app.download.DownloadHelper

fun deleteFileCoroutine(dialog: FileOperationDialog) {
    val item = dialog.item
    DownloadHelper.getInstance(dialog.context).deleteDownloadTask(item)
}
