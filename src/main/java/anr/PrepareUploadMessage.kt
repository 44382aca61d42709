/*
 * Function object whose invoke returns the log text stopPrint uses before upload preparation.
 */
package anr

object PrepareUploadMessage : () -> Any {
    override fun invoke(): Any = "CheckAnr:: stopPrint: 准备上传文件！！"
}
