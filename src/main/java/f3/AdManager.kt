package f3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.synerix.android.direct.bean.AdConfig
import com.synerix.android.direct.net.AdData

/**
 * The direct-ad hub: adConfigLiveData carries the ad configs (each new value makes
 * DirectAdInitializer drop its cached response and fetch again), listener receives the campaign data.
 */
class AdManager private constructor(val application: Application) {
    val adConfigLiveData = MutableLiveData<List<AdConfig>>()

    @Volatile
    var listener: ConfigListener? = null

    interface ConfigListener {
        fun onConfigLoaded(adData: AdData)
    }

    companion object {
        @Volatile
        private var instance: AdManager? = null

        @JvmStatic
        fun get(application: Application): AdManager =
            instance ?: synchronized(this) { instance ?: AdManager(application).also { instance = it } }
    }
}
