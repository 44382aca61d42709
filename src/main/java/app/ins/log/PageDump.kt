package app.ins.log

import java.util.Locale

/**
 * 把一段页面内容按"文件命名规则"落盘。
 *
 * - 文件名格式 `${id}_${country}_${timeMillis}.html`
 * - 仅在开关 [enabled] 打开时生效
 * - 真正写文件由 [sink] 实现，本对象只负责拼装文件名与开关判断。
 */
object PageDump {

    /** 落盘实现；为 null 时即便 [enabled] 为 true 也不会真正写盘。 */
    var sink: PageSink? = null

    /** 是否开启页面日志采集，默认 false。 */
    var enabled: Boolean = false

    fun dump(tag: String, content: String, folder: String, lineCount: Int?) {
        if (!enabled) return
        val bytes = "[$tag]\n$content".toByteArray(Charsets.UTF_8)
        // With no sink the id part reads "null", but the save below is skipped as well, so no file
        // appears.
        val fileName = "${sink?.getId()}_${Locale.getDefault().country}_${System.currentTimeMillis()}.html"
        sink?.save(bytes, folder, fileName, lineCount)
    }
}
