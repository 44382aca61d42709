/*
 * Supplies the log message written for each adapter item when the selected task changes, naming
 * the controller.
 */
package app.home

class InitListenerLog(private val controller: DownloadRecommendController) : () -> String {

    override fun invoke(): String {
        return "updateTaskLiveData initListener: this: $controller"
    }
}
