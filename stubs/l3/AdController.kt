// Stands in for the direct-ad server client (ad config and campaign fetch), a server this build
// cannot reach: there is no config to init and every fetch fails as offline.
package l3

import android.app.Application
import java.io.IOException

object AdController {
    /** Campaign type of the first target of the last response; none arrives offline. */
    @JvmField
    var campaignType: String? = null

    interface Callback {
        fun onFailure(e: Throwable?)
    }

    fun initConfig(application: Application) {
    }

    fun fetch(application: Application, callback: Callback) {
        callback.onFailure(IOException("direct-ad server unreachable (offline)"))
    }
}
