/*
 * Holds one process-wide lastShowTime, starting at 0, that any caller can read and overwrite.
 */
package app.ads2

object ShowTimer {

    var lastShowTime: Long = 0
}
