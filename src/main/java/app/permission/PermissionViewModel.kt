package app.permission

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the storage permission screen: [permissionGranted] is set by the screen after its check,
 * and its binding hides the request views once it is true.
 */
class PermissionViewModel : ViewModel() {
    val permissionGranted = MutableLiveData<Boolean>()
}
