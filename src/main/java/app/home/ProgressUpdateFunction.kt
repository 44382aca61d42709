/*
 * Passes each account value, null included, to the activity's recommend helper so it can swap its
 * panel; does nothing while there is no helper.
 */
package app.home

import selnevia.instagram.video.downloader.photo.account.bean.UserAccount as AccountEvent
import selnevia.instagram.video.downloader.photo.downloads.recommend.DownloadRecommendActivity

class ProgressUpdateFunction(private val activity: DownloadRecommendActivity): (AccountEvent?) -> Unit {
    override fun invoke(item: AccountEvent?) {
        activity.recommendHelper?.showEvent(item)
    }
}
