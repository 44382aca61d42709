/*
 * Guide screen whose tvGotIt and ivBack views both lead to MainActivity and close the guide; the
 * back path also logs why_down_close to Firebase Analytics and the app event logger.
 */
package selnevia.instagram.video.downloader.photo.ui.guide

import logging.Logger2 as LogEventCallback
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.EventLogger
import app.screens.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.util.LinkedHashMap

class GuideActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // Looks up a view once and caches it when found
    fun findViewCached(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            // A missing id is not cached, so later calls retry findViewById instead of storing
            // null.
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)

        (findViewCached(R.id.tvGotIt) as TextView).setOnClickListener {
            navigateToMain()
        }

        (findViewCached(R.id.ivBack) as ImageView).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Super is not called, so default back handling is replaced by navigateToMain, which starts
     * MainActivity and then finishes this activity.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        GuideHelper.onGuideClosed()
        // Both events are logged only when an application context is present; navigation runs
        // either way.
        getApplicationContext()?.let {
            FirebaseAnalytics.getInstance(it).logEvent("why_down_close", null)
            EventLogger.logEvent("why_down_close", null, LogEventCallback.INSTANCE)
        }
        navigateToMain()
    }

    fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
