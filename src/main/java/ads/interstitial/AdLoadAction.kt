package ads.interstitial

import android.content.Context

class AdLoadAction(val context: Context) : Function0<Any> {
    override fun invoke(): Any {
        // Only touches the ad manager, which makes sure it is initialized.
        val manager = AdManager
        // Nothing is loaded here, and the result is always Unit.
        return Unit
    }
}
