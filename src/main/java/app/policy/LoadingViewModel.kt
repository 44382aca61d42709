/*
 * Holds the loading flag; it starts false, so new observers receive false at once.
 */
package app.policy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoadingViewModel : ViewModel() {
    val isLoading = MutableLiveData(false)
}
