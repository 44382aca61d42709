package admob

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.synerix.android.admob.AdmobInitializer

/**
 * Completion of MobileAds.initialize started by App: runs the initializer's finish callback, as
 * AdmobInitializer does for its own start.
 */
class AdmobInitListener(val initializer: AdmobInitializer) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        AdmobInitializer.onInitFinish?.invoke()
    }
}
