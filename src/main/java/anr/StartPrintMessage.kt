/*
 * Function object whose invoke returns constant log text marking the start of stack printing.
 */
package anr

object StartPrintMessage : () -> Any {

    override fun invoke(): Any = "CheckAnr:: startPrint: 开始打印"

}
