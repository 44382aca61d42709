package app.ins.log

/**
 * 页面日志落盘的输出抽象。
 *
 * 将"日志格式与分类规则"（见 [PageDump]）和"怎么落盘"拆开。
 */
interface PageSink {
    /**
     * 写入一份页面日志文件。
     * @param bytes 已编码好的页面文本内容。
     * @param fileName 已拼好的文件名（含扩展名）。
     */
    fun save(bytes: ByteArray, folder: String, fileName: String, lineCount: Int?)

    /** 用于拼文件名的 id。 */
    fun getId(): Int
}
