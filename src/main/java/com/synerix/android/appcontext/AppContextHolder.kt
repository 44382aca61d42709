/*
 * An androidx.startup initializer that stores the application context in a static field when the
 * app starts and registers itself for activity lifecycle callbacks. Those callbacks keep
 * `currentActivity` pointing at the activity most recently created, started or resumed.
 */
package com.synerix.android.appcontext

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer

class AppContextHolder : Initializer<Unit>, Application.ActivityLifecycleCallbacks {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) = Unit
        .also {
            // Reading `appContext` before this runs throws, because it is lateinit. If the context
            // is not an Application, no lifecycle callbacks are registered.
            appContext = context.applicationContext
            (appContext as? Application)?.registerActivityLifecycleCallbacks(this)
        }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The field is cleared only when the activity being destroyed is the one it holds. This
        // way a newer activity that has already started is not wiped.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    companion object {

        @JvmStatic
        lateinit var appContext: Context

        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var currentActivity: Activity? = null
    }
}
