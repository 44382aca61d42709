/*
 * Holds a LiveData result code whose initial value is -2000.
 */
package app.purchase2

import androidx.lifecycle.MutableLiveData

class DefaultResponseCodeHolder {
    val resultCode = MutableLiveData<Int>(-2000)
}
