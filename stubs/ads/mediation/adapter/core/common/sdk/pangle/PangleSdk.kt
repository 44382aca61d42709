// Stand-in for the maker's mediation-adapter core for Pangle (ads.mediation.adapter…pangle, not served):
// the debug switch and the Pangle SDK access the Pangle adapters use.
package ads.mediation.adapter.core.common.sdk.pangle

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

object AdLog {
    @JvmStatic
    var debug = false

    @JvmStatic
    fun isDebug() = debug
}

object PangleSdkManager {
    private var appId: String? = null

    /** Starts the Pangle SDK for [appId] the first time (or when the id changes) and hands out a loader. */
    fun getAdNative(context: Context, appId: String): TTAdNative? {
        if (this.appId != appId) {
            TTAdSdk.init(context.applicationContext, TTAdConfig.Builder().appId(appId).build())
            this.appId = appId
        }
        return TTAdSdk.getAdManager().createAdNative(context)
    }

    fun setGdpr(gdpr: Int) {
        TTAdSdk.getAdManager().setGdpr(gdpr)
    }
}
