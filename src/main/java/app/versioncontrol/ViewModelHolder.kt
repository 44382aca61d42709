/*
 * Singleton that constructs a MutableLiveData when first initialized.
 */
package app.versioncontrol

import androidx.lifecycle.MutableLiveData

public object ViewModelHolder {
    init {
        MutableLiveData<Any?>()
    }
}
