/*
 * Base activity that applies a saved app language to each screen and notifies registered listeners
 * once when the screen goes away. attachBaseContext rebuilds the context with the chosen locale,
 * and applyOverrideConfiguration keeps that configuration. finish and onDestroy both lead into
 * notifyDestroyListeners, and destroyHandled lets only the first of them fire it. The class also
 * wraps ImmersionBar and window calls for system bar colors, hiding and insets.
 */
package app.screens

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import app.ads.events.AdErrorFormatter
import app.language.LanguageManager
import java.util.LinkedList
import java.util.Locale

open class BaseActivity : AppCompatActivity(), DestroyListenerRegistry {

    /**
     * Set by whichever of finish or onDestroy runs first, so a second call does not notify the
     * listeners again.
     */
    var destroyHandled = false
    val destroyListeners = LinkedList<DestroyListener>()

    /**
     * A listener added after AdErrorFormatter reports this activity destroyed is called right
     * away, because the queued notification has already run.
     */
    override fun registerDestroyListener(listener: DestroyListener) {
        if (AdErrorFormatter.isDestroyed(this)) {
            listener.onDestroy()
        } else {
            destroyListeners.add(listener)
        }
    }

    override fun unregisterDestroyListener(listener: DestroyListener) {
        destroyListeners.remove(listener)
    }

    /**
     * setTo copies the base context's configuration over the incoming override before passing it
     * on. That configuration carries the locale set in attachBaseContext.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.setTo(baseContext.resources.configuration)
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        val resources = newBase.resources
        val config = resources.configuration
        val prefs = newBase.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
        // A missing key or an empty value leaves the configuration unchanged. A code that has no
        // entry in LanguageManager.localeMap is ignored as well.
        val languageCode = prefs.getString("locale_language", "")
        if (!languageCode.isNullOrEmpty()) {
            val locale = LanguageManager.localeMap[languageCode]
            if (locale != null) {
                // Locale.setDefault changes the default locale for the whole process, not only for
                // this activity.
                Locale.setDefault(locale)
                config.setLocale(locale)
            }
        }

        val context = newBase.createConfigurationContext(config)
        val wrapper = ContextWrapper(context)
        super.attachBaseContext(wrapper)
    }

    override fun finish() {
        super.finish()
        if (!destroyHandled) {
            destroyHandled = true
            notifyDestroyListeners()
        }
    }

    /**
     * Listeners run in registration order and are then removed, so a later call cannot run them
     * again.
     */
    open fun notifyDestroyListeners() {
        for (listener in destroyListeners) {
            listener.onDestroy()
        }
        destroyListeners.clear()
    }

    /**
     * A subclass that returns its root layout has that layout's child views removed in onDestroy.
     * The default null skips that step.
     */
    open fun getRootLayout(): FrameLayout? {
        return null
    }

    fun setStatusAndNavigationBarColor(@ColorInt color: Int) {
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true, 0.2f)
        immersionBar.init()
        val window = window
        val decorView = window.decorView
        // Light appearance makes the system draw dark icons on both bars over the given color.
        androidx.core.view.WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = true
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the statusBarColor and
        // navigationBarColor values to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        androidx.core.view.WindowInsetsControllerCompat(window, decorView).isAppearanceLightNavigationBars = true
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = color
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var savedInstanceState = savedInstanceState
        // Realme and Oppo devices on Android 9 and 10 do not get their saved state restored
        if (savedInstanceState != null && 
            ((android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.P) &&
            (android.os.Build.MANUFACTURER.equals("realme", true) || 
             android.os.Build.BRAND.equals("realme", true) || 
             android.os.Build.MANUFACTURER.equals("oppo", true) || 
             android.os.Build.BRAND.equals("oppo", true)))) {
            // With the bundle set to null, the activity and its fragments start fresh instead of
            // restoring their previous state.
            savedInstanceState = null
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!destroyHandled) {
            destroyHandled = true
            notifyDestroyListeners()
        }
        getRootLayout()?.let {
            it.removeAllViews()
        }
        for (listener in destroyListeners) {
            listener.onDestroy()
        }
        destroyListeners.clear()
    }

    fun setImmersionMarginTop(view: View) {
        view.post(ViewInsetTask(this, view))
    }

    fun setImmersionPaddingTop(view: View) {
        view.post(ViewInsetTask(view, this))
    }

    /** HIDE_ALL hides the status and navigation bars; [titleView] is kept below the status bar area. */
    fun setupSystemBars(mode: base.SystemBarMode, titleView: View?) {
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        // Only HIDE_ALL has a branch. Any other mode skips hideBar but still applies titleView and
        // init.
        when (mode) {
            base.SystemBarMode.HIDE_ALL -> immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR)
        }
        titleView?.let { immersionBar.titleBar(it) }
        immersionBar.init()
    }
}
