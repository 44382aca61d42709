/*
 * A single shared flag, starting false, read by this package's log-message lambdas.
 */
package app.dialog

object AutoShowState {
    // 记录是否有弹出过弹窗
    var hasAutoShow: Boolean = false
}
