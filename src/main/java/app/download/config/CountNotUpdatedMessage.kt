/*
 * Supplies one constant log message through the () -> String function type, so it can be passed
 * where a message-producing function is expected.
 */
package app.download.config

object CountNotUpdatedMessage : () -> String {
    override fun invoke(): String {
        return "Download:: onDownloadFinish: 下载数量未更新"
    }
}
