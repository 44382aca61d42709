/*
 * Supplies the log message for a finished load, printing the success flag and the received list.
 */
package app.home

import personal.TimelineItem

class BindDataLog(private val isSuccess: Boolean, private val list: List<TimelineItem>?) : () -> String {

    override fun invoke(): String {
        return "bindData: isSuccess: $isSuccess, list: $list"
    }
}
