/*
 * Function object returning the constant text that stopPrint logs when it ends an active stall
 * log.
 */
package anr

object StopPrintMessage : () -> Any {
    override fun invoke(): Any = "CheckAnr:: stopPrint: 结束打印"
}
