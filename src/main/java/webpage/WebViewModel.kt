package webpage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the web screen and its WebFragment: the title of the page on show.
 */
class WebViewModel : ViewModel() {

    val title = MutableLiveData<String>()
}
