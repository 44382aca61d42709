package app.startup

import android.content.Context
import appcore.AppInitializer
import appcore.ApplicationBase

/**
 * Application 基类，在 attachBaseContext 中执行初始化。
 */
open class BaseApplication : ApplicationBase() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        // super runs first so the base context is set. attachBaseContext runs before any content
        // provider or onCreate.
        AppInitializer.initialize(this, false)
    }
}
