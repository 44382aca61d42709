/*
 * Refreshes locale-dependent app data through LocaleDataRefresher when the system broadcasts a
 * locale change and ignores any other action.
 */
package selnevia.instagram.video.downloader.photo.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.module.base.shared.feature.locale.LocaleDataRefresher

/**
 * 切换国家或语言时刷新App数据
 */
class LocaleChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // TextUtils.equals also accepts a null action without throwing.
        if (TextUtils.equals(action, Intent.ACTION_LOCALE_CHANGED)) {
            //切换了语言， 重新刷新数据
            LocaleDataRefresher.refresh()
        }
    }
}
