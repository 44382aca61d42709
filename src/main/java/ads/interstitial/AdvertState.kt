/*
 * Shared ad-parse and download-start flags. The LiveData starts with isDownloadStart's value at
 * creation, and plain writes to the field do not update it.
 */
package ads.interstitial

import android.app.Application
import androidx.lifecycle.MutableLiveData

object AdvertState {
    @JvmField var isParseSuccess: Boolean = false

    @JvmField var isDownloadStart: Boolean = false

    @JvmField var application: Application? = null

    @JvmField
    val isDownloadStartLiveData: MutableLiveData<Boolean> = MutableLiveData(isDownloadStart)
}
