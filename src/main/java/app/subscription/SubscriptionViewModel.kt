/*
 * Holds subscription UI state. Entitlement starts from the config's isEnabled value, or false when
 * there is no config. The banner flag is set once from the Android version.
 */
package app.subscription

import android.os.Build
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.service.ServiceLocator

class SubscriptionViewModel : ViewModel() {

    val entitlementState =
        MutableLiveData<Boolean>(ServiceLocator.config?.isEnabled() ?: false)

    // Only shown below Android 10 (API 29)
    val showBanner = ObservableBoolean(!(Build.VERSION.SDK_INT >= 29))

}
