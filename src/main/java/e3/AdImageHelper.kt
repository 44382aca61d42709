package e3

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.widget.ImageView
import android.widget.TextView

/**
 * Fills a direct ad's views when its config has no media, icon, title or description: from the
 * advertised app (appId as a package name) when it is installed, else from this app.
 */
object AdImageHelper {
    private fun appInfo(context: Context, appId: String?): ApplicationInfo =
        try {
            if (appId.isNullOrEmpty()) context.applicationInfo
            else context.packageManager.getApplicationInfo(appId, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            context.applicationInfo
        }

    fun loadImage(appId: String?, view: ImageView) = loadIcon(appId, view)

    fun loadIcon(appId: String?, view: ImageView) {
        val pm = view.context.packageManager
        view.setImageDrawable(appInfo(view.context, appId).loadIcon(pm))
    }

    fun loadTitle(appId: String?, view: TextView) {
        val pm = view.context.packageManager
        view.text = appInfo(view.context, appId).loadLabel(pm)
    }

    fun loadDesc(appId: String?, view: TextView) {
        val pm = view.context.packageManager
        view.text = appInfo(view.context, appId).loadDescription(pm) ?: ""
    }
}
