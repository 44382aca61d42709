/*
 * Function object whose invoke returns constant log text announcing the start of a file read.
 */
package anr

object ReadFileMessage : () -> Any {
    override fun invoke(): Any = "CheckAnr:: stopPrint: 开始读取文件"

}
