/*
 * Copies each observed Boolean into the view model's loadingState; a non-Boolean value makes the
 * cast throw.
 */
package app.trending

import androidx.lifecycle.Observer

class TrendingLoadingObserver(private val viewModel: TrendingViewModel ) : Observer<Any?> {
    override fun onChanged(loading: Any?) {
        val lv = loading as Boolean
        viewModel.loadingState.postValue(lv)
    }
}
