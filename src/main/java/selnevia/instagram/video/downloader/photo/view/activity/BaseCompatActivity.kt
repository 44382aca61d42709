/*
 * Base activity that wraps its context with LanguageHelper, installs SplitCompat and keeps the
 * override configuration in line with that wrapped context. On Realme devices it discards saved
 * instance state and logs an event each time.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.module.base.shared.feature.language.LanguageHelper
import core.support.android.common.util.DeviceUtils
import com.google.android.play.core.splitcompat.SplitCompat
import analytics.EventAgent

open class BaseCompatActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        //加载本地化语言资源
        val newContext = LanguageHelper.wrapContext(newBase)
        super.attachBaseContext(newContext)
        // Installed after super.attachBaseContext, so the activity already has its wrapped base
        // context.
        SplitCompat.install(this)

    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            // Overwrites every incoming override value with the wrapped base context's
            // configuration, so the language set in attachBaseContext is not replaced.
            overrideConfiguration.setTo(baseContext.resources.configuration)
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var outState: Bundle? = savedInstanceState
        // Only the state passed to super is nulled, so a Realme activity is recreated as if
        // freshly started.
        if (outState != null && DeviceUtils.isRealmeDevice()) {
            EventAgent.logEvent(this, "tech_fix_realme")
            outState = null
        }
        super.onCreate(outState)
    }
}
