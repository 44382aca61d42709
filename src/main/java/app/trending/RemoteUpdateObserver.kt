package app.trending

import androidx.lifecycle.Observer
import logging.Logger2 as AppLog

/**
 * Remote config's update flag changed: logs it and reloads trending, like RemoteCompleteObserver
 * does for the completion flag.
 */
class RemoteUpdateObserver(private val viewModel: TrendingViewModel) : Observer<Any?> {
    override fun onChanged(updated: Any?) {
        // The cast throws for null or non-Boolean; the value is otherwise ignored.
        updated as Boolean
        AppLog.log(LogRemoteUpdateInit)
        viewModel.loadTrendingData()
    }
}
