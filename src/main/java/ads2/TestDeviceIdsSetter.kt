/*
 * Function object that sets the global Mobile Ads request configuration to a freshly built one
 * carrying just the given test device IDs.
 */
package ads2

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

internal object TestDeviceIdsSetter : (List<String>) -> Unit {
    override fun invoke(testDeviceIds: List<String>) {
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build())
    }
}
