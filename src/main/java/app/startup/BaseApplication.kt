/*
 * Application base that calls SplitCompat.install after attaching the base context, making split
 * module code and resources available.
 */
package app.startup

import android.content.Context
import android.app.Application
import com.google.android.play.core.splitcompat.SplitCompat

/**
 * Application 基类，在 attachBaseContext 中执行初始化。
 */
open class BaseApplication : Application() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        SplitCompat.install(this)
    }
}
