/*
 * Holds a result code LiveData that observers see only once a value is set.
 */
package app.purchase2

import androidx.lifecycle.MutableLiveData

class ResponseCodeHolder {

    /**
     * 通过liveData传递。注意这里不要使用默认值
     */
    val resultCode = MutableLiveData<Int>()
}
