/*
 * Handles an ad load result given as success and error code. On success, the ad is shown on the
 * given Activity unless it is finishing, or it is deferred when the consent manager reports
 * paused. On failure, the code is logged.
 */
package app.ads2

import android.app.Activity
import logging.Logger2

class LoadResultHandler(
    private val activity: Activity,
    private val consentManager: ConsentManager2,
) : Function2<Boolean, Int, Unit> {

    override fun invoke(success: Boolean, errorCode: Int) {
        // ロードに成功したら、渡された Activity に対して表示する
        if (success) {
            Logger2.sink.log(LoadSuccessMessage)
            // Activity が終了中なら表示しない
            if (!activity.isFinishing) {
                Logger2.sink.log(ShowSuccessMessage)
                // Paused 中なら、次の Resumed で表示する
                if (!consentManager.paused) {
                    consentManager.platform?.showAd(activity)
                } else {
                    // ConsentManager2's callbacks pick this flag up on the next resume of the
                    // watched Activity.
                    consentManager.showPending = true
                }
            }
        } else {
            Logger2.sink.log(LoadFailureMessage(errorCode))
        }
    }
}
