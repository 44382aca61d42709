/*
 * Reloads trending data on each change; a null or non-Boolean value makes the cast throw.
 */
package app.trending

import androidx.lifecycle.Observer
import logging.Logger2 as AppLog

class RemoteCompleteObserver(private val viewModel: TrendingViewModel ) : Observer<Any?> {
    override fun onChanged(complete: Any?) {
        complete as Boolean
        AppLog.log(LogRemoteCompleteInit)
        viewModel.loadTrendingData()
    }
}
