package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the privacy web page: [text] is the page title that its binding shows.
 */
class StatusViewModel : ViewModel() {
    val text = MutableLiveData<String>()
}
